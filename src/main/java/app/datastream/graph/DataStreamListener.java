package app.datastream.graph;

/**
 * What a data stream page tells DataStreamManager: which items and which page it shows.
 */
public interface DataStreamListener {
    void updateRange(int start, int end);

    void updatePage(int page);
}
