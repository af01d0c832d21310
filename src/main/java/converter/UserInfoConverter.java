package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/** Stores UserInfoBean as its JSON text. */
public class UserInfoConverter implements PropertyConverter<UserInfoBean, String> {
    @Override
    public UserInfoBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<UserInfoBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(UserInfoBean entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
