package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.AnswerInfoBean;

/** Stores AnswerInfoBean as its JSON text. */
public class AnswerInfoConverter implements PropertyConverter<AnswerInfoBean, String> {
    @Override
    public AnswerInfoBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<AnswerInfoBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(AnswerInfoBean entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
