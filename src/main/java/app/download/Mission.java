package app.download;

/**
 * A download task: the file's URL and where it is saved.
 */
public class Mission {

    public final String url;
    public final String saveName;
    public final String savePath;

    public Mission(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }
}
