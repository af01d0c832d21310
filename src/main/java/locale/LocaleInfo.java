/*
 * A plain mutable holder for one locale entry: a server code, a local code, a short display name
 * and a full name. The fields are public and also have setters, so values can change after
 * construction. No argument is validated. The no-argument constructor leaves all four fields null,
 * and the three-argument constructor leaves fullName null.
 */
package locale;

public class LocaleInfo {
    public String serverCode;
    public String localCode;
    public String shortName;
    public String fullName;

    public LocaleInfo() {
    }

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getServerCode() {

        return serverCode;
    }

    public String getLocalCode() {
        return localCode;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setLocalCode(String localCode) {
        this.localCode = localCode;
    }

    /**
     * fullName stays null with this constructor, so getFullName returns null until setFullName is
     * called.
     */
    public LocaleInfo(String serverCode, String localCode, String shortName) {
        this.serverCode = serverCode;
        this.localCode = localCode;
        this.shortName = shortName;
    }

    public LocaleInfo(String serverCode, String localCode, String shortName, String fullName) {
        this.serverCode = serverCode;
        this.localCode = localCode;
        this.shortName = shortName;
        this.fullName = fullName;
    }
}
