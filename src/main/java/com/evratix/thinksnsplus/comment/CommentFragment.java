package com.evratix.thinksnsplus.comment;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.di.remote.ApiClients;

/**
 * A comment screen the app graph injects (AppComponent.inject(CommentFragment)) with the shared
 * ApiClients. Nothing in this version of the app opens it; CommentListFragment shows a package's
 * comments.
 */
public class CommentFragment extends Fragment {
    @Inject
    public ApiClients serviceManager;
}
