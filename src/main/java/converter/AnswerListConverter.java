package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.evratix.thinksnsplus.data.beans.AnswerInfoBean;

/** Stores List<AnswerInfoBean> as its JSON text. */
public class AnswerListConverter implements PropertyConverter<List<AnswerInfoBean>, String> {
    @Override
    public List<AnswerInfoBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return new Gson().fromJson(databaseValue, new TypeToken<List<AnswerInfoBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<AnswerInfoBean> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
