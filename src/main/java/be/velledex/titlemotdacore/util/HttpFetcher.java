package be.velledex.titlemotdacore.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the body of a web page.
 */
public class HttpFetcher {
	private final String body;

	private HttpFetcher(String body) {
		this.body = body;
	}

	/**
	 * Fetch a page
	 * 
	 * @param url
	 *            Page address
	 * @param headers
	 *            Request headers, each "Name: Value"
	 * @param timeout
	 *            Connect and read timeout in milliseconds
	 * @return Fetched page
	 * @throws IOException
	 *             The page could not be fetched
	 */
	public static HttpFetcher fetch(String url, String[] headers, int timeout) throws IOException {
		URLConnection con = new URL(url).openConnection();
		con.setConnectTimeout(timeout);
		con.setReadTimeout(timeout);
		for (String header : headers) {
			int colon = header.indexOf(':');
			con.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
		}
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new HttpFetcher(out.toString(StandardCharsets.UTF_8));
		}
	}

	public String getBody() {
		return body;
	}

	/**
	 * The response, the same as the body
	 */
	public String getResponse() {
		return body;
	}
}
