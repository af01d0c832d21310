package info;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.repository.SystemRepository;
import app.repository.UserInfoRepository;

/**
 * The information (news) screen the app graph injects (AppComponent.inject(InfoFragment)) with the
 * launch configuration's repository and the users' repository. Nothing in this version of the app
 * opens it.
 */
public class InfoFragment extends Fragment {
    @Inject
    public SystemRepository systemRepository;
    @Inject
    public UserInfoRepository userInfoRepository;
}
