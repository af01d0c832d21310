/*
 * Provides the codec pair for a MINA filter chain: the one encoder and one decoder created in the
 * constructor are returned for every session, so neither may hold per-session state.
 */
package diag.packet;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class PacketCodecFactory implements ProtocolCodecFactory {
    public PacketEncoder encoder;
    public PacketDecoder decoder;

    public PacketCodecFactory() {
        encoder = new PacketEncoder();
        decoder = new PacketDecoder();
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }
}
