// Stand-in for the app's web server (agencies, incident types, crime map data, accounts, alerts,
// reported problems and anonymous tips) and for the video feed that gives a video's stream addresses,
// serving the exchanges of shared/server-api.md on localhost from the data in stubserver/seed.json
// plus whatever the app sends it.
package com.renvirel.cityconnect.stubserver;

import com.renvirel.cityconnect.constants.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Start with StubWebServer.start() (or run main); it listens on localhost at
 * Constants.CONST_WEB_SERVER_PORT. Everything it is sent is kept in memory until stop().
 */
public class StubWebServer
{
	private static final String IMAGES_URL = Constants.CONST_CITYCONNECTORGS_IMAGES_BASEURL_PROD;
	private static final DateTimeFormatter INCIDENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

	private final ObjectMapper json = new ObjectMapper();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer http;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	// The store; handlers run one at a time (synchronized on this)
	private final List<Map<String, Object>> accounts, agencies, incidents, sexOffenders, tipAgencies, videos;
	private final Map<String, Object> incidentTypes;
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, Object>> tips = new HashMap<String, Map<String, Object>>();
	private final List<Map<String, Object>> alerts = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> reportedProblems = new ArrayList<Map<String, Object>>();
	private int nextId = 1000;

	public static StubWebServer start() throws IOException
	{
		StubWebServer server = new StubWebServer();
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start();
		System.out.println("Stand-in web server listening on http://localhost:" + Constants.CONST_WEB_SERVER_PORT);
	}

	public void stop()
	{
		http.stop(0);
		executor.shutdown();
	}

	private StubWebServer() throws IOException
	{
		Map<String, Object> seed;
		try (InputStream in = StubWebServer.class.getResourceAsStream("/stubserver/seed.json"))
		{
			seed = map(json.readValue(in, Map.class));
		}
		accounts = list(seed.get("accounts"));
		agencies = list(seed.get("agencies"));
		incidentTypes = map(seed.get("incident_types"));
		incidents = list(seed.get("incidents"));
		sexOffenders = list(seed.get("sex_offenders"));
		tipAgencies = list(seed.get("tip_agencies"));
		videos = list(seed.get("videos"));
		for (Map<String, Object> group : list(seed.get("images")))
		{
			byte[] png = solidPng(Integer.parseInt((String) group.get("color"), 16));
			for (Object name : (List<?>) group.get("names"))
				images.put((String) name, png);
		}
		for (Map<String, Object> offender : sexOffenders)
		{
			Map<String, Object> person = map(offender.get("sex_offender"));
			person.put("photo_url", IMAGES_URL + person.remove("photo"));
		}

		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Constants.CONST_WEB_SERVER_PORT), 0);
		http.setExecutor(executor);
		http.createContext("/", this::handle);
	}

	private void handle(HttpExchange ex) throws IOException
	{
		try
		{
			synchronized (this)
			{
				route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			text(ex, 500, "Server error: " + e);
		}
		finally
		{
			ex.close();
		}
	}

	private void route(HttpExchange ex, String method, String path, Map<String, String> q) throws Exception
	{
		String[] seg = path.substring(1).split("/");
		boolean get = method.equals("GET"), post = method.equals("POST");
		if (get && path.equals("/orgs"))
			agencies(ex, "true".equals(q.get("published_only")));
		else if (get && seg.length == 2 && seg[0].equals("orgs"))
			agency(ex, seg[1]);
		else if (get && seg.length == 2 && seg[0].equals("images"))
			image(ex, seg[1]);
		else if (get && seg.length == 4 && path.startsWith("/incident_types/icons/"))
			image(ex, seg[3]);
		else if (get && seg.length == 2 && seg[0].equals("incident_types") && incidentTypes.containsKey(seg[1]))
			json(ex, 200, incidentTypes.get(seg[1]));
		else if (get && path.equals("/incidents"))
			incidents(ex, q);
		else if (get && path.equals("/sex_offenders"))
			sexOffenders(ex, q);
		else if (post && path.equals("/sessions"))
			signIn(ex, body(ex));
		else if (post && path.equals("/accounts"))
			signUp(ex, body(ex));
		else if (post && (path.equals("/crime_updates") || path.equals("/agency_alerts")))
			sessionAlert(ex, seg[0], body(ex));
		else if (get && path.equals("/crime_updates/address"))
			addressAlert(ex, q);
		else if (post && path.equals("/reported_problems"))
			reportProblem(ex, body(ex));
		else if (post && path.equals("/tips"))
			submitTip(ex, body(ex));
		else if (get && seg.length == 4 && seg[0].equals("tips") && seg[3].equals("dialog_entries"))
			tipDialogEntries(ex, seg[1], seg[2], q.get("updated_at"));
		else if (post && path.equals("/dialog_entries"))
			submitDialogEntry(ex, body(ex));
		else if (get && path.equals("/tipsoft/agencies"))
			tipAgencyLookup(ex, q);
		else if (get && path.equals("/tipsoft/offense_types"))
			offenseTypes(ex, q.get("AgencyID"));
		else if (get && seg.length == 4 && path.startsWith("/feeds/api/videos/"))
			videoFeed(ex, seg[3]);
		else
			text(ex, 404, "No such resource: " + method + " " + path);
	}

	// 1.1 - 1.3

	private void agencies(HttpExchange ex, boolean publishedOnly) throws IOException
	{
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> a : agencies)
			if (!publishedOnly || Boolean.TRUE.equals(a.get("published")))
				out.add(a);
		json(ex, 200, out);
	}

	private void agency(HttpExchange ex, String id) throws IOException
	{
		for (Map<String, Object> a : agencies)
			if (String.valueOf(a.get("id")).equals(id))
			{
				json(ex, 200, a);
				return;
			}
		text(ex, 404, "No agency " + id);
	}

	private void image(HttpExchange ex, String name) throws IOException
	{
		byte[] bytes = images.get(name);
		if (bytes == null)
			text(ex, 404, "No image " + name);
		else
			send(ex, 200, bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg", bytes);
	}

	// 2.1 - 2.3

	private void incidents(HttpExchange ex, Map<String, String> q) throws Exception
	{
		LocalDate start = day(q.get("start_date")), end = day(q.get("end_date"));
		Set<Integer> typeIds = new HashSet<Integer>();
		for (String id : q.get("incident_type_ids").split(","))
			if (!id.trim().isEmpty())
				typeIds.add(Integer.valueOf(id.trim()));
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> incident : incidents)
		{
			LocalDateTime at = LocalDate.now().minusDays(num(incident.get("days_ago")).longValue()).atTime(LocalTime.parse((String) incident.get("time")));
			if (typeIds.contains(num(incident.get("incident_type_id")).intValue()) && inside(q, incident.get("lat"), incident.get("lng"))
				&& !at.toLocalDate().isBefore(start) && !at.toLocalDate().isAfter(end))
			{
				Map<String, Object> item = new LinkedHashMap<String, Object>(incident);
				item.remove("days_ago");
				item.remove("time");
				item.put("incident_date_time", at.format(INCIDENT_DATE));
				out.add(item);
			}
		}
		json(ex, 200, value("cached_incidents", out));
	}

	private void sexOffenders(HttpExchange ex, Map<String, String> q) throws IOException
	{
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> offender : sexOffenders)
		{
			Map<String, Object> pin = map(offender.get("pin"));
			if (inside(q, pin.get("y"), pin.get("x")))
				out.add(offender);
		}
		json(ex, 200, value("sex_offenders", out));
	}

	private static LocalDate day(String text) throws Exception
	{
		return new SimpleDateFormat(Constants.CONST_CRIMEREPORT_URL_DATE_FORMAT).parse(text).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	private static boolean inside(Map<String, String> q, Object lat, Object lng)
	{
		double y = num(lat).doubleValue(), x = num(lng).doubleValue();
		return Double.parseDouble(q.get("bottom")) <= y && y <= Double.parseDouble(q.get("top"))
			&& Double.parseDouble(q.get("left")) <= x && x <= Double.parseDouble(q.get("right"));
	}

	private static Map<String, Object> value(String key, Object list)
	{
		Map<String, Object> inner = new LinkedHashMap<String, Object>();
		inner.put(key, list);
		Map<String, Object> outer = new LinkedHashMap<String, Object>();
		outer.put("value", inner);
		return outer;
	}

	// 3. Accounts and sessions

	private void signIn(HttpExchange ex, Map<String, Object> body) throws IOException
	{
		Map<String, Object> account = account((String) body.get("login"));
		if (account == null || !account.get("password").equals(body.get("password")))
		{
			text(ex, 403, "LoginName not found or password is incorrect.");
			return;
		}
		String token = token(32);
		sessions.put(token, account);
		Map<String, Object> out = new LinkedHashMap<String, Object>(account);
		out.remove("password");
		out.put("last_login_at", System.currentTimeMillis());
		ex.getResponseHeaders().add("Set-Cookie", "session_id=" + token + "; Path=/");
		json(ex, 200, out);
	}

	private void signUp(HttpExchange ex, Map<String, Object> body) throws IOException
	{
		String error = null;
		for (String field : new String[] {"name_first", "email", "password"})
			if (error == null && (body.get(field) == null || body.get(field).toString().trim().isEmpty()))
				error = field + " is required.";
		if (error == null && account((String) body.get("email")) != null)
			error = "That email address has already been taken.";
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (error != null)
		{
			Map<String, Object> e = new LinkedHashMap<String, Object>();
			e.put("error_code", 1);
			e.put("extra_information", error);
			out.put("response_code", 0);
			out.put("errors", List.of(e));
		}
		else
		{
			Map<String, Object> account = new LinkedHashMap<String, Object>(body);
			account.put("id", nextId++);
			account.put("login", body.get("email"));
			account.put("created_at", System.currentTimeMillis());
			accounts.add(account);
			out.put("response_code", 1);
		}
		json(ex, 200, out);
	}

	private Map<String, Object> account(String login)
	{
		for (Map<String, Object> a : accounts)
			if (login != null && (login.equalsIgnoreCase((String) a.get("email")) || login.equals(a.get("login"))))
				return a;
		return null;
	}

	private Map<String, Object> session(HttpExchange ex)
	{
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String cookie : header.split(";"))
				if (cookie.trim().startsWith("session_id="))
				{
					Map<String, Object> account = sessions.get(cookie.trim().substring("session_id=".length()));
					if (account != null)
						return account;
				}
		return null;
	}

	// 4. Alerts and 5. reported problems

	private void sessionAlert(HttpExchange ex, String kind, Map<String, Object> body) throws IOException
	{
		Map<String, Object> account = session(ex);
		if (account == null)
		{
			text(ex, 403, "No valid session.");
			return;
		}
		Map<String, Object> alert = new LinkedHashMap<String, Object>(body);
		alert.put("id", nextId++);
		alert.put("kind", kind);
		alert.put("account_id", account.get("id"));
		alert.put("created_at", System.currentTimeMillis());
		alerts.add(alert);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("id", alert.get("id"));
		out.put("account_id", alert.get("account_id"));
		out.put("name", alert.get("name"));
		out.put("created_at", alert.get("created_at"));
		json(ex, 200, out);
	}

	private void addressAlert(HttpExchange ex, Map<String, String> q) throws IOException
	{
		Map<String, Object> account = account(q.get("email"));
		boolean ok = account != null && account.get("password").equals(q.get("password"));
		if (ok)
		{
			Map<String, Object> alert = new LinkedHashMap<String, Object>(q);
			alert.remove("password");
			alert.put("id", nextId++);
			alert.put("kind", "address");
			alert.put("account_id", account.get("id"));
			alerts.add(alert);
		}
		xml(ex, "<alert_created>" + ok + "</alert_created>");
	}

	private void reportProblem(HttpExchange ex, Map<String, Object> body) throws IOException
	{
		Map<String, Object> account = session(ex);
		if (account == null)
		{
			text(ex, 403, "No valid session.");
			return;
		}
		Map<String, Object> report = map(body.get("reported_problem"));
		int id = nextId++;
		if (report.get("reported_problem_photos_attributes") != null)
			for (Map<String, Object> photo : list(report.get("reported_problem_photos_attributes")))
				if (photo.get("photo") != null)
					photo.put("photo", storeImage("problem_" + id + "_" + photo.get("photo_name"), (String) photo.get("photo")));
		report.put("id", id);
		report.put("account_id", account.get("id"));
		reportedProblems.add(report);
		json(ex, 200, Map.of("id", id));
	}

	// 6. and 7. Anonymous tips

	private void submitTip(HttpExchange ex, Map<String, Object> body) throws IOException
	{
		Map<String, Object> agency = tipAgency(String.valueOf(body.get("TargetAgencyID")));
		if (agency == null)
		{
			text(ex, 404, "Unknown TargetAgencyID " + body.get("TargetAgencyID"));
			return;
		}
		String tipId = token(10);
		while (tips.containsKey(tipId))
			tipId = token(10);
		Map<String, Object> tip = new LinkedHashMap<String, Object>(body);
		if (tip.get("Photo") != null)
			tip.put("Photo", storeImage("tip_" + tipId, (String) tip.get("Photo")));
		tip.put("TipID", tipId);
		// The agency answers each tip at once, so its side of the conversation exists too
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("WebTipID", tipId);
		reply.put("AutoID", nextId++);
		reply.put("DateEntered", System.currentTimeMillis());
		reply.put("Memo", "Thank you. " + agency.get("name") + " has received your tip.");
		reply.put("Who", "Agency");
		reply.put("ImageURL", "");
		tip.put("entries", new ArrayList<Map<String, Object>>(List.of(reply)));
		tips.put(tipId, tip);
		json(ex, 200, Map.of("TipID", tipId));
	}

	private void tipDialogEntries(HttpExchange ex, String tipId, String password, String updatedAt) throws Exception
	{
		Map<String, Object> tip = tips.get(tipId);
		if (tip == null || !tip.get("Password").equals(password))
		{
			text(ex, 403, "Unknown tip or wrong password.");
			return;
		}
		long since = updatedAt == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ").parse(updatedAt).getTime();
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entry : list(tip.get("entries")))
			if (num(entry.get("DateEntered")).longValue() >= since)
				out.add(entry);
		json(ex, 200, out);
	}

	private void submitDialogEntry(HttpExchange ex, Map<String, Object> body) throws IOException
	{
		Map<String, Object> tip = tips.get(body.get("WebTipID"));
		if (tip == null || !tip.get("Password").equals(body.get("Password")))
		{
			text(ex, 403, "Unknown tip or wrong password.");
			return;
		}
		int autoId = nextId++;
		Map<String, Object> entry = new LinkedHashMap<String, Object>();
		entry.put("WebTipID", tip.get("TipID"));
		entry.put("AutoID", autoId);
		entry.put("DateEntered", System.currentTimeMillis());
		entry.put("Memo", body.get("Memo"));
		entry.put("Who", "Tipster");
		Map<String, Object> photo = map(body.get("Photo"));
		entry.put("ImageURL", photo == null || photo.get("Data") == null ? "" : IMAGES_URL + storeImage("entry_" + autoId, (String) photo.get("Data")));
		list(tip.get("entries")).add(entry);
		json(ex, 200, entry);
	}

	private void tipAgencyLookup(HttpExchange ex, Map<String, String> q) throws IOException
	{
		String country = q.get("Country"), state = q.get("State"), city = q.get("City");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> a : tipAgencies)
			if (a.get("program_type").equals(q.get("PT")) && (country == null || country.equals(a.get("country")))
				&& (state == null || state.equals(a.get("state"))) && (city == null || city.equals(a.get("city"))))
				found.add(a);
		List<String> rows = new ArrayList<String>();
		if (q.get("Latitude") != null)
		{
			double lat = Double.parseDouble(q.get("Latitude")), lng = Double.parseDouble(q.get("Longitude"));
			found.sort(Comparator.comparingDouble(a -> miles(lat, lng, a)));
			for (Map<String, Object> a : found.subList(0, Math.min(10, found.size())))
				rows.add(row(a) + String.format(Locale.US, "|%.1f miles", miles(lat, lng, a)));
		}
		else if (city != null)
			for (Map<String, Object> a : found)
				rows.add(row(a));
		else
		{
			// The next level down: countries, then states of a country, then cities of a state
			String level = state != null ? "city" : country != null ? "state" : "country";
			Set<String> names = new TreeSet<String>();
			for (Map<String, Object> a : found)
				names.add((String) a.get(level));
			rows.addAll(names);
		}
		xml(ex, screenNames(rows));
	}

	private void offenseTypes(HttpExchange ex, String agencyId) throws IOException
	{
		Map<String, Object> agency = tipAgency(agencyId);
		List<String> names = new ArrayList<String>();
		if (agency != null)
			for (Object name : (List<?>) agency.get("offense_types"))
				names.add((String) name);
		xml(ex, screenNames(names));
	}

	private Map<String, Object> tipAgency(String id)
	{
		for (Map<String, Object> a : tipAgencies)
			if (String.valueOf(a.get("id")).equals(id))
				return a;
		return null;
	}

	private static String row(Map<String, Object> a)
	{
		return a.get("name") + "|" + a.get("id") + "|" + a.get("city") + "|" + a.get("state") + "|" + a.get("country");
	}

	private static double miles(double lat, double lng, Map<String, Object> a)
	{
		double lat2 = Math.toRadians(num(a.get("lat")).doubleValue()), lat1 = Math.toRadians(lat);
		double dLat = lat2 - lat1, dLng = Math.toRadians(num(a.get("lng")).doubleValue() - lng);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 3958.8 * Math.asin(Math.sqrt(h));
	}

	private static String screenNames(List<String> names)
	{
		StringBuilder sb = new StringBuilder();
		for (String name : names)
			sb.append("<screen_name>").append(escape(name)).append("</screen_name>");
		return sb.toString();
	}

	// Video feed: the stream addresses stored for a video id, as media:content elements

	private void videoFeed(HttpExchange ex, String id) throws IOException
	{
		for (Map<String, Object> video : videos)
			if (video.get("id").equals(id))
			{
				StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><entry xmlns:media=\"urn:stubserver:media\" xmlns:yt=\"urn:stubserver:yt\">");
				for (Map<String, Object> media : list(video.get("media")))
					sb.append("<media:content url=\"").append(escape((String) media.get("url"))).append("\" yt:format=\"").append(media.get("format")).append("\"/>");
				send(ex, 200, "text/xml; charset=UTF-8", sb.append("</entry>").toString().getBytes(StandardCharsets.UTF_8));
				return;
			}
		text(ex, 404, "No video " + id);
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// Images

	private String storeImage(String name, String base64)
	{
		images.put(name, Base64.getMimeDecoder().decode(base64));
		return name;
	}

	private static byte[] solidPng(int rgb) throws IOException
	{
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++)
			for (int x = 0; x < 48; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// HTTP helpers

	private Map<String, Object> body(HttpExchange ex) throws IOException
	{
		return map(json.readValue(ex.getRequestBody(), Map.class));
	}

	private static Map<String, String> query(String raw)
	{
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return q;
	}

	private String token(int length)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++)
			sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
		return sb.toString();
	}

	private void json(HttpExchange ex, int status, Object body) throws IOException
	{
		send(ex, status, "application/json; charset=UTF-8", json.writeValueAsBytes(body));
	}

	private static void xml(HttpExchange ex, String content) throws IOException
	{
		// Kept small and written in one write (see HttpRequestUtil.getXmlInputStreamFromWeb)
		send(ex, 200, "text/xml; charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><results>" + content + "</results>").getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange ex, int status, String message) throws IOException
	{
		send(ex, status, "text/plain; charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object o)
	{
		return (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object o)
	{
		return (List<Map<String, Object>>) o;
	}

	private static Number num(Object o)
	{
		return (Number) o;
	}
}
