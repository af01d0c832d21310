package app.util3;

import app.logging.LogFactory;
import app.logging.Logger;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Network IP Utilities.
 */
public class IpUtil {

  public static final Logger logger = LogFactory.getLog(IpUtil.class);

  /**
   * BigInteger of IP 127.0.0.1
   */
  public static final BigInteger LOOPBACK_ADDRESS = new BigInteger(new byte[]{(byte) 127, (byte) 0, (byte) 0, (byte) 1});
  /**
   * BigInteger of IP 255.255.255.255
   */
  public static final BigInteger MAX_IPV4_VALUE = new BigInteger(new byte[]{(byte) 0, (byte) 255, (byte) 255, (byte) 255, (byte) 255});
  /**
   * <code>
   * Could be directly from proxy
   * X-Real-IP
   * X-Client-IP
   * X-True-IP
   * Could be forwarded ip
   * X-Forwarded-For
   * RemoteAddr
   * </code>
   */
  public static final String[] PROXY_HEADER_NAMES = new String[]{
      "X-Real-IP",         // could be directly from proxy
      "X-Client-IP",       // could be directly from proxy
      "X-True-IP",         // could be directly from proxy
      "X-Forwarded-For",   //could be forwarded
      "RemoteAddr"
  };
  /**
   * <code>Unknown</code>
   */
  public static final String UNKNOWN_LABEL = "Unknown";
  /**
   * <code>Local</code>
   */
  public static final String LOCAL_LABEL = "Local";

  public IpUtil() {
    super();
  }

  /**
   * @param ipBigInteger ipBigInteger
   * @return String bigIntegerToIpv4
   */
  public static String bigIntegerToIp(BigInteger ipBigInteger) {
    return bigIntegerToIpFormat(ipBigInteger, false);
  }

  /**
   * <code>
   * FE80:0000:0000:0000:0202:B3FF:FE1E:8329</code>
   *
   * @param ipBigInteger ipBigInteger
   * @param toIpv6       toIpv6
   * @return String bigIntegerToIpFormat
   */
  public static String bigIntegerToIpFormat(BigInteger ipBigInteger, boolean toIpv6) {
    byte[] ipByteArr = ipBigInteger.toByteArray();
    int ipByteArrLength = ipByteArr.length;
    StringBuilder ipBuf = new StringBuilder(49);
    // Any value above 4294967295 is printed as IPv6 even when toIpv6 is false.
    if (toIpv6 || ipBigInteger.compareTo(MAX_IPV4_VALUE) > 0) {
      // ipv6 ///////////////////////////
      if (ipByteArrLength > 17) {
        // 17 is the longest a 128-bit value can give: 16 address bytes plus the sign byte.
        String errMsg = "ipBigInteger Format Error: ipByteArrLength=" + ipByteArrLength;
        throw new IllegalArgumentException(errMsg);
      }
      // ipv6Length 16
      int padLength = (16 - ipByteArrLength);
      // Short arrays are right-aligned into 16 bytes, so [1] becomes fifteen zero bytes then 1,
      // printed as 0000:...:0001.
      if (padLength >= 1) {
        // 16=12+4; 12=16-4
        byte[] fullIpByteArr = new byte[16];
        System.arraycopy(ipByteArr, 0, fullIpByteArr, padLength, ipByteArrLength);
        ipByteArr = fullIpByteArr;
        ipByteArrLength = 16;
      }
      int tmpLen;
      // With 17 bytes, index 0 is the sign byte; starting at 1 still leaves eight pairs, 1-2
      // through 15-16.
      int startIndex = (ipByteArrLength == 16 ? 0 : 1);
      for (int i = startIndex; i < ipByteArrLength; i += 2) {
        if (i != (ipByteArrLength == 16 ? 0 : 1)) {
          ipBuf.append(":");//every two elements
        }
        tmpLen = i + 1;
        ipBuf.append(HexCodec.bytesToHexCompact(new byte[]{ipByteArr[i], ipByteArr[tmpLen]}).toUpperCase(Locale.US));
      }
      // ipv6 ///////////////////////////
    } else {
      // ipv4 ///////////////////////////
      int padLength = (4 - ipByteArrLength);
      // Same right-alignment for IPv4: 1 becomes [0,0,0,1] and prints as 0.0.0.1.
      if (padLength >= 1) {
        // ipv4Length 4
        byte[] fullIpByteArr = new byte[4];
        System.arraycopy(ipByteArr, 0, fullIpByteArr, padLength, ipByteArrLength);
        ipByteArr = fullIpByteArr;
        ipByteArrLength = 4;
      }
      // A 5-byte array from a value with the top bit set skips its sign byte here.
      int startIndex = (ipByteArrLength == 4 ? 0 : 1);
      for (int i = startIndex; i < ipByteArrLength; i++) {
        if (i != (ipByteArrLength == 4 ? 0 : 1)) {
          ipBuf.append(".");//each element
        }
        byte[] tmpBytes = new byte[2];
        tmpBytes[1] = ipByteArr[i];
        ipBuf.append(NumberPadder.bytesToInt(tmpBytes));
      }
      // ipv4 ///////////////////////////
    }

    return ipBuf.toString();
  }

  /**
   * @return List listAllInetAddresses
   * @see InetAddress
   */
  public static List<InetAddress> listAllInetAddresses() {
    return listInetAddresses(null);
  }

  /**
   * @param networkInterfaceName networkInterfaceName
   * @return List listInetAddresses
   * @see InetAddress
   */
  public static List<InetAddress> listInetAddresses(String networkInterfaceName) {

    if (logger.isDebugEnabled()) {
      try {
        String debugMsg = "IpUtil.getInetAddresses: networkInterfaceName=" + networkInterfaceName + " " +
            "start Thread.currentThread().getId()=" + (Thread.currentThread().getId()) + " " + ThrowableUtils.currentStackTraceString();
        logger.info(debugMsg);
      } catch (Exception e) {
        logger.error3("IpUtil.getInetAddresses: networkInterfaceName=" + networkInterfaceName, e);
      }
    } // end if ( logger.isDebugEnabled() )

    List<InetAddress> inetAddresses = new ArrayList<InetAddress>();

    Enumeration<NetworkInterface> networkInterfaces = null;
    NetworkInterface networkInterface = null;

    Enumeration<InetAddress> inetAddressesRow = null;
    InetAddress inetAddress;

    // 2 NetworkInterface
    if (networkInterfaceName == null || "".equals(networkInterfaceName.trim())) {

      // If the enumeration fails, it stays null and an empty list comes back.
      try {
        networkInterfaces = NetworkInterface.getNetworkInterfaces();
      } catch (Exception se) {
        logger.error3(se.getMessage(), se);
      }
      // The null test also covers the failed lookup above.
      while (null != networkInterfaces && networkInterfaces.hasMoreElements()) {
        networkInterface = networkInterfaces.nextElement();
        inetAddressesRow = networkInterface.getInetAddresses();
        // 2.1 InetAddress
        while (inetAddressesRow.hasMoreElements()) {
          inetAddress = inetAddressesRow.nextElement();
          if (logger.isTraceEnabled()) {
            logger.debug("getInetAddresses: networkInterfaceName=" + networkInterface.getName()
                + " hostAddress=" + inetAddress.getHostAddress()
                + " hostName=" + inetAddress.getHostName()
                + " isSiteLocalAddress=" + inetAddress.isSiteLocalAddress()
                + " isLoopbackAddress=" + inetAddress.isLoopbackAddress()
                + " isAnyLocalAddress=" + inetAddress.isAnyLocalAddress()
            );
          }
          // Every address is kept, loopback and link-local included; the public-ip methods filter
          // afterwards.
          inetAddresses.add(inetAddress);
        } // end while (inetAddresses.hasMoreElements()) {
      } // end while (networkInterfaces.hasMoreElements()) {

    } else {
      // 3 NetworkInterface By Name
      try {
        networkInterface = NetworkInterface.getByName(networkInterfaceName);
      } catch (Exception se) {
        logger.error3(se.getMessage(), se);
      }
      // no interface with that name
      if (networkInterface == null) {
        // An unknown name and a failed lookup both give an empty list, not null.
        return inetAddresses;
      }
      inetAddressesRow = networkInterface.getInetAddresses();

      // 3.1 InetAddress
      while (inetAddressesRow.hasMoreElements()) {
        inetAddress = inetAddressesRow.nextElement();
        if (logger.isTraceEnabled()) {
          logger.debug("getInetAddresses: networkInterfaceName=" + networkInterface.getName()
              + " hostAddress=" + inetAddress.getHostAddress()
              + " isSiteLocalAddress=" + inetAddress.isSiteLocalAddress()
              + " isLoopbackAddress=" + inetAddress.isLoopbackAddress()
              + " isAnyLocalAddress=" + inetAddress.isAnyLocalAddress()
          );
        }
        inetAddresses.add(inetAddress);
      }
    }

    return inetAddresses;
  }

  /**
   * @return String public ip
   */
  public static String getPublicIp() {
    return getPublicIpOfInterface(null);
  }

  /**
   * @param networkInterfaceName networkInterfaceName
   * @return String public ip
   */
  public static String getPublicIpOfInterface(String networkInterfaceName) {
    List<InetAddress> inetAddresses = listInetAddresses(networkInterfaceName);
    if (null == inetAddresses || inetAddresses.isEmpty()) {
      return "";
    }

    String ipAddress;
    // Returns the first address, in interface enumeration order, that survives every filter, or ""
    // if none does.
    for (InetAddress addressItem : inetAddresses) {
      // 1.not loopback address
      if (addressItem.isLoopbackAddress()) {
        continue;
      }
      // 2.not sitelocal address
      if (addressItem.isSiteLocalAddress()) {
        continue;
      }
      // 3.not any local address
      if (addressItem.isAnyLocalAddress()) {
        continue;
      }
      // 4.not link local address
      if (addressItem.isLinkLocalAddress()) {
        continue;
      }

      ipAddress = addressItem.getHostAddress();
      // 5.String is ip: ipv4 or ipv6
      if (!isIp(ipAddress)) {
        continue;
      }
      // 6.String is not private ip: ipv4 or ipv6
      if (isPrivateIp(ipAddress)) {
        // isPrivateIp counts every IPv6 text outside global unicast 2000::/3 as private, so those
        // addresses are skipped here.
        continue;
      }
      return ipAddress;
    }
    return "";
  }

  /**
   * @return List public ips
   */
  public static List<String> getPublicIps() {
    return getPublicIpsOfInterface(null);
  }

  /**
   * @param networkInterfaceName networkInterfaceName
   * @return List public ips
   */
  public static List<String> getPublicIpsOfInterface(String networkInterfaceName) {
    List<String> publicIps = new ArrayList<String>();
    List<InetAddress> inetAddresses = listInetAddresses(networkInterfaceName);
    if (null == inetAddresses || inetAddresses.isEmpty()) {
      return publicIps;
    }

    String ipAddress;
    for (InetAddress addressItem : inetAddresses) {
      // 1.not loopback address
      if (addressItem.isLoopbackAddress()) {
        continue;
      }
      // 2.not sitelocal address
      if (addressItem.isSiteLocalAddress()) {
        continue;
      }
      // 3.not any local address
      if (addressItem.isAnyLocalAddress()) {
        continue;
      }
      // 4.not link local address
      if (addressItem.isLinkLocalAddress()) {
        continue;
      }

      ipAddress = addressItem.getHostAddress();
      // 5.String is ip: ipv4 or ipv6
      if (!isIp(ipAddress)) {
        continue;
      }
      // 6.String is not private ip: ipv4 or ipv6
      if (isPrivateIp(ipAddress)) {
        continue;
      }
      // Unlike getPublicIpOfInterface, every survivor is kept. The result is empty, never null,
      // when none qualify.
      publicIps.add(ipAddress);
    }
    return publicIps;
  }

  /**
   * @param ipV4Str ipV4OrIpv6Str
   * @return 4 or 6 or 0
   */
  public static int getIpVersion(String ipV4Str) {
    int ipv4 = 4;    //A valid client ip with ipv4 format.
    int ipv6 = 6;    //A valid client ip with ipv6 format.
    int notIp = 0;    //Invalid client ip format
    // -1 is the fallback handed to parseInt; being below 0, it fails the range checks, so an
    // unparsable token counts as not an IP.
    int nodeIp = -1;
    int ipInt;
    try {
      if (StringUtil.isBlankOrNull(ipV4Str)) {
        return notIp;
      }
      if (ipV4Str.indexOf(".") > 0) {
        // ipv4 ////////////////////////////
        String[] ipv4Tokens = ipV4Str.split("\\.");
        int dotNumber = ipv4Tokens.length;
        if (dotNumber != 4) {
          return notIp;
        }
        for (int i = 0; i < 4; i++) {
          ipInt = NumberPadder.parseInt(ipv4Tokens[i], 10, nodeIp);
          if (ipInt < 0 || ipInt > 255) {
            return notIp;
          }
        }

        return ipv4;

        // ipv4 ////////////////////////////
      } else {
        // ipv6 ////////////////////////////
        if (ipV4Str.indexOf(":") < 0) {
          return notIp;
        }
        String[] ipv6Tokens = ipV4Str.split("\\:");
        int colonNumber = ipv6Tokens.length;
        // A full address has 8 groups. "::" yields empty tokens, which are skipped, so compressed
        // forms pass with fewer.
        if (colonNumber > (ipV4Str.startsWith("::") ? 9 : 8)) {
          return notIp;
        }
        for (int i = 0; i < colonNumber; i++) {
          if ("".equals(ipv6Tokens[i])) {
            continue;
          }
          ipInt = NumberPadder.parseInt(ipv6Tokens[i], 16, nodeIp);
          if (ipInt < 0 || ipInt > 65535) {
            return notIp;
          }
        }

        return ipv6;

        // ipv6 ////////////////////////////
      }
    } catch (Exception e) {
      // Any exception here is logged, and the method answers 0 rather than throwing.
      logger.error3(e.getMessage(), e);
    }
    return notIp;
  }

  /**
   * @return List Host Addresses of local NetworkInterfaces
   */
  public static List<String> getHostAddresses() {
    return getHostAddressesOfInterface(null);
  }

  /**
   * @param networkInterfaceName networkInterfaceName
   * @return List getHostAddresses
   */
  public static List<String> getHostAddressesOfInterface(String networkInterfaceName) {
    List<String> hostAddresses = new ArrayList<String>();
    List<InetAddress> inetAddresses = listInetAddresses(networkInterfaceName);
    if (null == inetAddresses || inetAddresses.isEmpty()) {
      return hostAddresses;
    }
    for (InetAddress addressItem : inetAddresses) {
      hostAddresses.add(addressItem.getHostAddress());
    }
    return hostAddresses;
  }

  /**
   * @return String host address of the local host, or empty string
   */
  public static String getLocalHostAddress() {
    try {
      // Any failure, including resolving the local host, yields "" instead of an exception.
      return Optional.ofNullable(InetAddress.getLocalHost().getHostAddress()).orElse("");
    } catch (Exception e) {
      logger.error3(e.getMessage(), e);
      return "";
    }
  }

  /**
   * @param longIpV4 longIpV4
   * @return String longToIp
   */
  public static String longToIp(long longIpV4) {
    return bigIntegerToIpFormat(new BigInteger(String.valueOf(longIpV4)), false);
  }

  /**
   * <code>
   * Convert ipv4Ipv6String To bytes.
   * Only Valid Format IP like:
   *   FE80:0000:0000:0000:AAAA:0000:00C2:0002,
   *   FE80:0:0:0:AAAA::C200:2,
   *   FE80:0:0:0:AAAA:0:C2:2,
   *   FE80::AAAA:0:C2:2,
   *   FE80::
   *   1.2.3.4
   *   0.0.0.0
   * </code>
   *
   * @param ipStr ipStr
   * @return byte[]
   */
  public static byte[] ipToBytes(String ipStr) {

    if (!isIp(ipStr)) {
      String errMsg = "IP Format Error: !isIp ip=";
      throw new IllegalArgumentException(errMsg + ipStr);
    }

    // IPv4: 1.2.3.4
    if (ipStr.indexOf('.') >= 1) {
      String[] ipv4Tokens = ipStr.split("\\.");
      int ipv4TokensLength = ipv4Tokens.length;
      if (ipv4TokensLength != 4) {
        String errMsg = "IPv4 Format Error: ip=";
        throw new IllegalArgumentException(errMsg + ipStr);
      }

      byte[] ipBytes = new byte[4];
      for (int j = 0; j < ipBytes.length; j++) {
        ipBytes[j] = NumberPadder.toByte(ipv4Tokens[j]);
      }

      return ipBytes;
    }

    // IPv6: FE80:0000:0000:0000:AAAA:0000:00C2:0002
    if (ipStr.indexOf(':') < 0) {
      throw new IllegalArgumentException("IP Format Error: ip=" + ipStr);
    }
    byte[] ipBytes = new byte[16];

    String[] headTokens = null;
    int headTokensLength = -1;
    String[] tailTokens = null;
    int tailTokensLength = -1;
    String token = null;
    byte[] tmpBytes = null;

    // With "::", the groups before it fill the address from the front and the groups after it from
    // the back; whatever lies between stays zero. Example: "FE80::C2:2" puts FE80 at bytes 0-1 and
    // C2, 2 at bytes 12-15.
    int doubleColonIndex = ipStr.indexOf("::");
    if (doubleColonIndex > -1) {
      // abb ip
      String headStr = doubleColonIndex > -1 ? ipStr.substring(0, doubleColonIndex) : ipStr;
      // An empty side gives length -1, so its loop below does not run.
      headTokens = StringUtil.isBlank(headStr) ? null : headStr.split("\\:");
      headTokensLength = headTokens == null ? -1 : headTokens.length;

      String tailStr = doubleColonIndex > -1 ? ipStr.substring(doubleColonIndex + 2) : null;
      tailTokens = (StringUtil.isBlank(tailStr) ? null : tailStr.split("\\:"));
      tailTokensLength = tailTokens == null ? -1 : tailTokens.length;
    } else {
      // complete ip
      headTokens = ipStr.split("\\:");
      int ipLength = headTokens.length;
      // Without "::", all 8 groups must be present.
      if (ipLength != 8) {
        throw new IllegalArgumentException("IPv6 Format Error: ip=" + ipStr);
      }
      headTokensLength = headTokens == null ? -1 : headTokens.length;
    }
    for (int j = 0; j < headTokensLength; j++) {
      token = headTokens[j];
      // Indexes 2 and 3 of the converted int are taken as the high and low byte of the 16-bit
      // group.
      tmpBytes = NumberPadder.intToBytes(NumberPadder.parseInt(token, 16, 0));
      ipBytes[j * 2] = tmpBytes[2];
      ipBytes[j * 2 + 1] = tmpBytes[3];
    }
    // Tail groups end at byte 16: 2 tail groups give padLen 12, filling bytes 12-15. With no tail,
    // tailTokensLength is -1 and the loop is skipped.
    int padLen = (16 - tailTokensLength * 2);
    for (int j = 0; j < tailTokensLength; j++) {
      token = tailTokens[j];
      tmpBytes = NumberPadder.intToBytes(NumberPadder.parseInt(token, 16, 0));
      ipBytes[j * 2 + padLen] = tmpBytes[2];
      ipBytes[j * 2 + 1 + padLen] = tmpBytes[3];
    }

    return ipBytes;
  }

  /**
   * <code>
   * localhost 127.0.0.1          to  2130706433
   * </code>
   *
   * @param ipV4OrIpv6 ipV4OrIpv6
   * @return ipV4 to positive long, ipv6 to positive long bigint.
   */
  public static BigInteger ipToBigInteger(String ipV4OrIpv6) {
    // "localhost", in any case, maps to LOOPBACK_ADDRESS, 2130706433.
    if ("localhost".equalsIgnoreCase(ipV4OrIpv6)) {
      return LOOPBACK_ADDRESS;
    }
    // A string of digits is taken as the numeric value itself, without a range check.
    if (ipV4OrIpv6.matches("^[0-9]+$")) {
      // ip is a big integer
      return new BigInteger(ipV4OrIpv6);
    }
    byte[] bytes = ipToBytes(ipV4OrIpv6);
    if (bytes[0] < 0) {
      // Add 1 byte.
      byte[] byteArr = bytes;
      bytes = new byte[byteArr.length + 1];
      System.arraycopy(byteArr, 0, bytes, 1, byteArr.length);
    }
    return new BigInteger(bytes);
  }

  /**
   * Convert ipv4Ipv6String To InetAddress.
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("0:0:0:0:0:0:0:1")));//[0,0,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,1]
   * System.out.println( "ipToBigInteger=" + (new BigInteger(ipToBytes("::1"))) );//1
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("::1")) );//[0,0,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,1]
   * System.out.println( "ipToBigInteger=" + (new BigInteger(ipToBytes("::FFFF:0:2"))) );//281470681743362
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("::FFFF:0:2")) );//[0,0, 0,0,0,0,0,0, 0,0, -1,-1, 0,0, 0,2]
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("65.0.0.2")) );//[65,0,0,2]
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("56.61.98.235")) );//[56,61,98,-21]
   * System.out.println( "ipToBytes=" + Arrays.toString(ipToBytes("FE80::AAAA:0:C2:2")) );//[-2,-128, 0,0,0,0,0,0, -86,-86, 0,0, 0,-62, 0,2]
   *
   * @param ipV4OrIpV6 ipV4OrIpV6
   * @return InetAddress, or null on failure
   */
  public static InetAddress ipToInetAddress(String ipV4OrIpV6) {
    InetAddress inetAddress = null;
    try {
      byte[] bytes = ipToBytes(ipV4OrIpV6);
      if (null != bytes) {
        inetAddress = InetAddress.getByAddress(bytes);
      }
    } catch (Exception e) {
      logger.error3("ipToInetAddress: ipV4OrIpV6=" + ipV4OrIpV6, e);
    }
    // null when the text is not a valid IP; the failure is logged.
    return inetAddress;
  }

  /**
   * <code>
   * localhost 127.0.0.1          to  2130706433
   * </code>
   *
   * @param ipV4 ipV4
   * @return long of Ipv4
   */
  public static long ipv4ToLong(String ipV4) {
    if (getIpVersion(ipV4) != 4) {
      throw new IllegalArgumentException("IP is not IPv4. ip=" + ipV4);
    }

    //ipv4Tokens
    String[] tokens = ipV4.split("\\.");
    // (9 >> 3) = 1, (9&7)=1
    long longIpV4 = 0;
    int bitLength;
    long tmpLong;
    for (int i = 0; i < 4; i++) {
      tmpLong = Long.valueOf(tokens[i]);
      // tmpLong << offsetByteLength(8 * bitLength)
      bitLength = 3 - i;
      tmpLong = (tmpLong << (bitLength * 8));
      longIpV4 += tmpLong;
    }

    return longIpV4;
  }

  /**
   * @param fullValidIpV6 fullValidIpV6Or6To4OrBigInteger
   * @return String abbIpv6
   */
  public static String abbreviateIpv6(String fullValidIpV6) {
    String expectIp = fullValidIpV6;
    // Digits only are read as the integer form and rendered as full IPv6 first, so "1" becomes
    // 0000:...:0001 and then "::1".
    if (fullValidIpV6.matches("^[0-9]+$")) {
      // Big Integer ipv6 Like: 1107296258, 281470681743362
      expectIp = bigIntegerToIpFormat(new BigInteger(fullValidIpV6), true);
    }
    StringBuilder ipv6Buf = new StringBuilder(49);

    byte[] ipByteArr = ipToBytes(expectIp);

    //2 temp variables
    //------------------------------------
    // current maxConsecutive head index
    int curMaxIndex = -1;
    // current maxConsecutive
    int curMax = 0;
    // 2 temp variables
    //------------------------------------
    int maxIndex = -1;
    int max = 0;
    // Finds the longest run of all-zero 16-bit groups. The strict > keeps the first of equal runs,
    // and a single zero group also counts as a run.
    for (int i = 0, len = 16; i < len; i += 2) {
      if (ipByteArr[i] == 0 && ipByteArr[i + 1] == 0) {
        // 2 bytes, 16 bits.
        if (curMaxIndex <= -1) {
          curMaxIndex = i;
          curMax = 1;
        } else {
          curMax++;
        }
      } else if (curMaxIndex >= 0) {
        // Counting completed
        if (curMax > max) {
          // max>curMax
          maxIndex = curMaxIndex;
          max = curMax;
        }
        // Reset current maxConsecutive
        curMaxIndex = -1;
        curMax = 0;
      } // end if (ipByteArr[i] == 0 && ipByteArr[i + 1] == 0) {
    }
    // last counting completed at last char
    if (curMax > max) {
      // max>curMax
      maxIndex = curMaxIndex;
      // Closes a run that reaches the last group, whose end the loop never sees.
      max = curMax;
    }

    int tmpLen;
    String tmpStr;
    for (int i = 0, len = 16; i < len; i += 2) {
      tmpStr = ipv6Buf.toString();
      // Groups in the chosen run collapse into a single "::". With no zero group, max is 0 and
      // this range is empty, so no "::" appears. Example: FE80:0000:0000:0000:AAAA:0000:00C2:0002
      // has runs of 3 and 1 and becomes FE80::AAAA:0:C2:2.
      if (i >= maxIndex && i < (maxIndex + max * 2)) {
        if (!tmpStr.endsWith("::")) {
          if (tmpStr.endsWith(":")) {
            ipv6Buf.append(":");
          } else {
            ipv6Buf.append("::");// both side
          }
        }
      } else {
        // process FF00
        tmpLen = i + 1;
        tmpStr = HexCodec.bytesToHexCompact(new byte[]{ipByteArr[i], ipByteArr[tmpLen]});
        // Leading zeros are dropped; an all-zero group becomes "0" below.
        while (tmpStr.startsWith("0")) {
          // skip 0
          tmpStr = tmpStr.substring(1);
        }
        if ("".equals(tmpStr)) {
          tmpStr = "0";
        }
        // A separator goes only between groups; none is added after "::".
        if (ipv6Buf.length() >= 1 && (!ipv6Buf.toString().endsWith(":"))) {
          ipv6Buf.append(":");// mid
        }
        ipv6Buf.append(tmpStr.toUpperCase(Locale.US));
      }
    } // end for (int i = 0; i < len; i += 2)

    return ipv6Buf.toString();
  }

  /**
   * @param ipV4 ipV4OrIpv6
   * @return true if ipv4Or Ipv6 or 0:0:0:0
   */
  public static boolean isIp(String ipV4) {
    int ipVersion = getIpVersion(ipV4);
    return ipVersion == 4 || ipVersion == 6;
  }

  /**
   * @param ipV4 ipV4OrIpv6
   * @return true if private ip
   */
  public static boolean isPrivateIp(String ipV4) {
    if (null == ipV4 || "".equals(ipV4.trim())) {
      return false;
    }
    // These are plain text prefix tests, so the input must be in dotted or colon text form.
    if (ipV4.startsWith("192.168.")) {
      return true;
    }
    if (ipV4.startsWith("127.") || "localhost".equals(ipV4)
        || "0::1".equals(ipV4) || "0:0:0:0:0:0:0:1".equals(ipV4)) {
      return true;
    }
    if (ipV4.startsWith("10.")) {
      return true;
    }
    if (ipV4.startsWith("169.254.")) {
      return true;
    }
    if ("191.255.255.255".equals(ipV4)) {
      return true;
    }
    if (ipV4.startsWith("172.")) {
      // The value tested is the second octet: 172.16.x.x through 172.31.x.x count as private.
      int thirdIndex = NumberPadder.toInt(ipV4.split("\\.")[1], 0);
      if (thirdIndex >= 16 && thirdIndex <= 31) {
        return true;
      }
    } else if (ipV4.startsWith("100.")) {
      int thirdIndex = NumberPadder.toInt(ipV4.split("\\.")[1], 0);
      if (thirdIndex >= 64 && thirdIndex <= 127) {
        return true;
      }
    } else if (ipV4.indexOf(":") >= 0) {
      // Note: global unicast 2000::/3, a first group of four digits from 2000 to 3fff, is public.
      if (ipV4.indexOf(":") != 4 || (ipV4.charAt(0) != '2' && ipV4.charAt(0) != '3')) {
        // Any other text with a colon counts as private, "::1" included.
        return true;
      }
    }
    return false;
  }

  /**
   * @param longIpV4 longIpV4
   * @return String longToIpAddress
   */
  public static String longToIpAddress(long longIpV4) {
    return bigIntegerToIpFormat(new BigInteger(String.valueOf(longIpV4)), false);
  }

  /**
   * <code>
   * 2130706433 to 127.0.0.1
   * </code>
   *
   * @param longIpV4 longIpV4
   * @return ipV4FromPositiveLong
   */
  public static String ipv4LongToString(long longIpV4) {
    // check ipv4Long range.
    if (longIpV4 > 4294967295L) {
      throw new IllegalArgumentException("ipv4Long is not IPv4. ipv4Long=" + longIpV4);
    }
    StringBuffer ipBuffer = new StringBuffer("");
    long tmpLong;
    // Each mask drops the higher octets before the shift. Example: 2130706433 gives 127, 0, 0 and
    // 1, i.e. 127.0.0.1.
    tmpLong = longIpV4 >> 24;
    ipBuffer.append(tmpLong).append(".");
    tmpLong = (longIpV4 & 0Xffffff) >> 16;
    ipBuffer.append(tmpLong).append(".");
    tmpLong = (longIpV4 & 0Xffff) >> 8;
    ipBuffer.append(tmpLong).append(".");
    tmpLong = (longIpV4 & 0Xff);
    ipBuffer.append(tmpLong);

    return ipBuffer.toString();
  }

  /**
   * Expands an IPv6 address to its full uppercase form.
   *
   * @param ipV6 ipv6Ip
   * @return ipv6String
   */
  public static String ipToFullIpv6(String ipV6) {
    String realIpV6 = ipV6;
    if ("0.0.0.0".equals(realIpV6)) {
      return "0000:0000:0000:0000:0000:0000:0000:0000";
    }
    if (!isIp(realIpV6) || realIpV6.indexOf(':') <= -1) {
      String errMsg = "IPv6 Format Error: ip=";
      throw new IllegalArgumentException(errMsg + ipV6);
    }

    int i;
    StringBuilder ipv6Buf = new StringBuilder();
    byte[] ipByteArr = ipToBytes(realIpV6);
    // Every group is written as four uppercase hex digits, so "FE80::C2:2" becomes
    // FE80:0000:0000:0000:0000:0000:00C2:0002.
    for (i = 0; i < 16; i += 2) {
      if (i != 0) {
        ipv6Buf.append(":");
      }
      ipv6Buf.append(HexCodec.bytesToHexCompact(new byte[]{ipByteArr[i], ipByteArr[i + 1]}).toUpperCase(Locale.US));
    }

    return ipv6Buf.toString();
  }

}
