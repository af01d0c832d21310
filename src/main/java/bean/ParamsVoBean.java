package bean;

/**
 * One parameter of a remote diagnosis page, as ViewStyler binds it to a text view. Its callers
 * read no member of it.
 */
public class ParamsVoBean {
}
