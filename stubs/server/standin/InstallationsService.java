package standin;

import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Installations server, which registers the app's installation id (FID) and
 * hands out the auth tokens that Firebase Messaging sends with its push registration (Robolectric shadow
 * of com.google.firebase.installations.remote.FirebaseInstallationServiceClient, registered in
 * robolectric.properties): this machine reaches no Google server. It keeps each installation
 * registered (project and FID) with its refresh token and answers from it: a FID registered gets a
 * refresh token and an auth token, an auth token request with the installation's refresh token gets a
 * new auth token, one for an installation it doesn't hold the auth error; delete drops the installation.
 */
@Implements(className = "com.google.firebase.installations.remote.FirebaseInstallationServiceClient", isInAndroidSdk = false)
public class InstallationsService {

    /** How long an auth token is good for, in seconds. */
    static final long TOKEN_SECONDS = 3600;

    /** The refresh token of each installation ("projects/project/installations/fid"). */
    static final Map<String, String> refreshTokens = new HashMap<>();
    /** Tokens handed out so far, to number the next. */
    static int issued;

    @Implementation
    public InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId, String appId, String iidToken) {
        synchronized (refreshTokens) {
            String uri = "projects/" + projectId + "/installations/" + fid;
            String refreshToken = fid + ":refresh" + (++issued);
            refreshTokens.put(uri, refreshToken);
            return InstallationResponse.builder().setUri(uri).setFid(fid).setRefreshToken(refreshToken)
                    .setAuthToken(newToken(fid)).setResponseCode(InstallationResponse.ResponseCode.OK).build();
        }
    }

    @Implementation
    public TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken) {
        synchronized (refreshTokens) {
            String known = refreshTokens.get("projects/" + projectId + "/installations/" + fid);
            if (known == null || !known.equals(refreshToken)) {
                return TokenResult.builder().setResponseCode(TokenResult.ResponseCode.AUTH_ERROR).build();
            }
            return newToken(fid);
        }
    }

    @Implementation
    public void deleteFirebaseInstallation(String apiKey, String fid, String projectId, String refreshToken) {
        synchronized (refreshTokens) {
            refreshTokens.remove("projects/" + projectId + "/installations/" + fid, refreshToken);
        }
    }

    private static TokenResult newToken(String fid) {
        return TokenResult.builder().setToken(fid + ":auth" + (++issued)).setTokenExpirationTimestamp(TOKEN_SECONDS)
                .setResponseCode(TokenResult.ResponseCode.OK).build();
    }
}
