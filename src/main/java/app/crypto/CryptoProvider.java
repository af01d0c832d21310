package app.crypto;

import app.bluetooth.DataPacket;
import app.bluetooth2.StatusListener;
import java.util.ArrayList;

/**
 * Each implementation supplies all operations; every query below takes a DataPacket rather than
 * raw bytes.
 */
public abstract class CryptoProvider {

    public abstract void setPath(String folder);

    /**
     * Each pair of overloads differs only by the StatusListener parameter.
     */
    public abstract DataPacket createSession(byte[] content, byte[] passwordHash);
    public abstract DataPacket createSession(byte[] content, byte[] passwordHash, StatusListener statusListener);

    /** The name the callers use for createSession: the reply analysed against the sent frame. */
    public DataPacket analyze(byte[] sent, byte[] reply) {
        return createSession(sent, reply);
    }

    public abstract String getKey(DataPacket dataPacket);
    public abstract DataPacket restoreSession(byte[] dataPacket, byte[] merkle);
    public abstract DataPacket restoreSession(byte[] dataPacket, byte[] merkle, StatusListener statusListener);
    /**
     * Unlike the queries, this takes the packet as raw bytes, not as a DataPacket.
     */
    public abstract boolean verify(byte[] dataPacket, byte[] passwordHash);

    /**
     * Boolean results are boxed and may be null; unboxing a null result throws
     * NullPointerException.
     */
    public abstract Boolean isValid(DataPacket dataPacket);

    public abstract Boolean isActive(DataPacket dataPacket);
    public abstract Boolean isReady(DataPacket dataPacket);

    public abstract String getStatus(DataPacket dataPacket);
    public abstract ArrayList<String> getItems(DataPacket dataPacket);

    public abstract String getTitle(DataPacket dataPacket);
    public abstract String[] getEntries(DataPacket dataPacket);
    public abstract ArrayList<String> getEntryList(DataPacket dataPacket);
    public abstract String getLabel(DataPacket dataPacket);
    public abstract Boolean isLocked(DataPacket dataPacket);
    public abstract Boolean isVisible(DataPacket dataPacket);
    public abstract Boolean isEnabled(DataPacket dataPacket);
    public abstract Boolean isOpen(DataPacket dataPacket);
    public abstract Boolean isClosed(DataPacket dataPacket);
    public abstract Boolean isSigned(DataPacket dataPacket);
    public abstract String getOwner(DataPacket dataPacket);
    public abstract Boolean isRemoved(DataPacket dataPacket);
    public abstract Boolean isUpdated(DataPacket dataPacket);
    public abstract Boolean isDeleted(DataPacket dataPacket);
}
