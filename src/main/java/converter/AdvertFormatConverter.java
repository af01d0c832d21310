package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.AdvertFormat;

/** Stores AdvertFormat as its JSON text. */
public class AdvertFormatConverter implements PropertyConverter<AdvertFormat, String> {
    @Override
    public AdvertFormat convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<AdvertFormat>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(AdvertFormat entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
