package sgw.certificate;

import java.io.File;

import diagnostic.online.util.HttpReturnCodeUtil;

/**
 * Stand-in for the local secure-gateway (SGW) certificate service, which holds the certificates
 * and keys that unlock a vehicle's gateway and can't be had here. It signs nothing and hands out
 * no certificate: every call answers that the service is disabled.
 */
public class SgwCertificateService {

    public static String getCertificateInfo(File certificatesPropertiesFile, String bizCode, String signKey) {
        return HttpReturnCodeUtil.CONFIG_DISABLE_ERROR.withDetail("no SGW certificate service: bizCode=" + bizCode);
    }

    public static String signEcuChallenge(File certificatesPropertiesFile, String bizCode, String signKey,
                                          String ecuChallenge) {
        return HttpReturnCodeUtil.CONFIG_DISABLE_ERROR.withDetail("no SGW certificate service: bizCode=" + bizCode);
    }
}
