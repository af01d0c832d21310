package app.network3;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * 账号域服务接口。
 */
public interface AccountService {
    /** 注册 */
    Observable<BaseResult<RegisterBena>> register(Map<String, String> requestParams);

    /** 登录 */
    Observable<BaseResult<LoginBean>> login(Map<String, String> requestParams);

    /** 发送验证码 */
    Observable<BaseResult<Object>> sendVerifyCode(String requestInfoEncrypted, boolean isResetPwd);

    /** 获取Pad可用软件列表 */
    Observable<BaseResult<List<X431PadDtoSoft>>> getPadSoftList(String lang, String os, String sn);

    /** 重置密码 */
    Observable<BaseResult<Object>> resetPassword(String username, String verifyCode, String newPass);
}
