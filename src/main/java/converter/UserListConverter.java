package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/** Stores List<UserInfoBean> as its JSON text. */
public class UserListConverter implements PropertyConverter<List<UserInfoBean>, String> {
    @Override
    public List<UserInfoBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<UserInfoBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<UserInfoBean> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
