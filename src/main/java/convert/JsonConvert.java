package convert;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stores an entity property of type T as JSON text in the database. A subclass names T, e.g.
 * {@code class DsListConvert extends JsonConvert<List<List<DsBean>>>}, and the
 * JSON is read back as that full generic type. null stays null both ways.
 */
public abstract class JsonConvert<T> implements PropertyConverter<T, String> {
    private static final Gson gson = new Gson();
    private final Type type;

    protected JsonConvert() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
