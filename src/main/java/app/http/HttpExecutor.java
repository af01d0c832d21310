package app.http;

import com.daltania.net.HttpResponse;

/** Sends one HttpRequest and returns its answer (HttpSender is the one over HttpURLConnection). */
public interface HttpExecutor {
	HttpResponse execute(HttpRequest httpRequest) throws Exception;
}
