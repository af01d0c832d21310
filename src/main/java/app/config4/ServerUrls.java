package app.config4;

/**
 * What the signed-in session puts on every signed request: the session token (the user's cc) and
 * the secret that signs the request (the golo token). Set at login (AuthRepository.saveAuthBean)
 * and when the diagnose menu restores the cc; empty while nobody is signed in.
 */
public class ServerUrls {
    public static String sessionToken = "";
    public static String SIGN_SECRET = "";
    public static String APP_ID = "";
}
