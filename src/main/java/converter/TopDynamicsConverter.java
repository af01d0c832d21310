package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBeanV2;

/** Stores List<DynamicDetailBeanV2> as its JSON text. */
public class TopDynamicsConverter implements PropertyConverter<List<DynamicDetailBeanV2>, String> {
    @Override
    public List<DynamicDetailBeanV2> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<DynamicDetailBeanV2>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<DynamicDetailBeanV2> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
