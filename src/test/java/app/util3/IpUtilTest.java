package app.util3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpUtilTest {

    @Test
    public void aGlobalIpv6AddressIsPublicAndAUniqueLocalOneIsPrivate() throws Exception {
        assertFalse(IpUtil.isPrivateIp(InetAddress.getByName("240e:3a1:4c::5").getHostAddress()));
        assertFalse(IpUtil.isPrivateIp("2001:da8:8000::1"));
        assertTrue(IpUtil.isPrivateIp(InetAddress.getByName("fd12:3456::1").getHostAddress()));
        assertTrue(IpUtil.isPrivateIp("::1"));
    }
}
