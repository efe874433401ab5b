// Replacement for the app's content and settings server (not to be had): serves a content folder
// on 127.0.0.1. Start it with
//   java -cp target/classes contentserver.ContentServer [port] [folder]   (8080, stubs/content)
// It answers:
//   /catalogue.json   the catalogue that the sync service reads, built from the folder when asked
//   /settings?amid=N  the AppMaster rows of apps.tsv whose AMID is above N, and trending.tsv
//   /Stickers/P/P.zip the sticker pack folder Stickers/P zipped when asked
//   any other path    that file of the folder
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ContentServer {

    private final HttpServer server;
    private final File folder;

    private ContentServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(int port, File folder) throws IOException {
        return new ContentServer(port, folder);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/content");
        start(port, folder);
        System.out.println("Content server on http://127.0.0.1:" + port + "/ serving " + folder);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        String query = exchange.getRequestURI().getQuery();
        byte[] body;
        String type = "application/octet-stream";
        File file = new File(folder, path);
        if (path.equals("catalogue.json")) {
            body = catalogue().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.equals("settings")) {
            body = settings(query).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else if (path.endsWith(".zip") && file.getParentFile().isDirectory()) {
            body = zip(file.getParentFile());
        } else {
            body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The names in a folder, sorted; folders only or files only. */
    private static List<String> names(File dir, boolean folders) {
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() == folders) {
                    names.add(file.getName());
                }
            }
        }
        names.sort(null);
        return names;
    }

    private static String base(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private String catalogue() {
        Json json = new Json().open('{');
        json.key("Directories").open('[');
        for (String category : names(new File(folder, "Directories"), true)) {
            json.open('{').key("Directories").value(category).key("Theme").open('[');
            for (String image : names(new File(folder, "Directories/" + category), false)) {
                json.open('{').key("DirName").value(base(image)).key("Smallpreview").value(image).close('}');
            }
            json.close(']').close('}');
        }
        json.close(']').key("Shimmer").open('[');
        for (String zip : names(new File(folder, "Shimmer"), false)) {
            if (zip.endsWith(".zip")) {
                json.open('{').key("DirName").value(base(zip)).key("ZipName").value(zip).key("Smallpreview").value(base(zip) + ".png").close('}');
            }
        }
        json.close(']');
        String[][] imageLists = {{"Backgrounds", "Background"}, {"Textures", "Texture"}, {"Patterns", "Pattern"}, {"Gradiants", "Gradiant"}};
        for (String[] list : imageLists) {
            json.key(list[0]).open('[');
            for (String image : names(new File(folder, list[0]), false)) {
                json.open('{').key(list[1]).value(image).close('}');
            }
            json.close(']');
        }
        String[][] packLists = {{"Sticker", "Stickers", "Sticker"}, {"ABCs", "ABCs", "ABC"}};
        for (String[] list : packLists) {
            json.key(list[0]).open('[');
            for (String pack : names(new File(folder, list[1]), true)) {
                json.open('{').key(list[2]).value(pack).key("Images").open('[');
                for (String image : names(new File(folder, list[1] + "/" + pack), false)) {
                    if (!image.equals("favicon.png") && !image.equals("promo.jpg")) {
                        json.value(image);
                    }
                }
                json.close(']').close('}');
            }
            json.close(']');
        }
        json.key("Overlay").open('[');
        for (String overlay : names(new File(folder, "Overlay"), true)) {
            json.open('{').key("Overlay").value(overlay).key("Favicon").value("favicon.png").close('}');
        }
        return json.close(']').close('}').toString();
    }

    private List<String[]> rows(String fileName) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(folder, fileName).toPath())) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            // A missing file lists nothing.
        }
        return rows;
    }

    private String settings(String query) {
        long amid = 0;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("amid=")) {
                    amid = Long.parseLong(pair.substring(5).trim());
                }
            }
        }
        String server = "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
        String[] appColumns = {"AMID", "DAID", "PackageName", "AppName", "IconPath", "FullScreenPath", "Category", "Status"};
        Json apps = new Json().open('[');
        int count = 0;
        for (String[] row : rows("apps.tsv")) {
            if (Long.parseLong(row[0]) > amid) {
                apps.open('{');
                for (int i = 0; i < appColumns.length; i++) {
                    boolean path = appColumns[i].endsWith("Path");
                    apps.key(appColumns[i]).value(path ? server + row[i] : row[i]);
                }
                apps.close('}');
                count++;
            }
        }
        Json trending = new Json().open('[');
        List<String[]> trendingRows = rows("trending.tsv");
        for (String[] row : trendingRows) {
            trending.open('{').key("TTID").value(row[0]).key("AMID").value(row[1]).close('}');
        }
        return new Json().open('{')
                .key("AppDataSuccess").value(count > 0 ? "1" : "0")
                .key("TodayTrandingSuccess").value(trendingRows.isEmpty() ? "0" : "1")
                .key("AppMaster").raw(apps.close(']').toString())
                .key("TodayTrandingMaster").raw(trending.close(']').toString())
                .close('}').toString();
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names(dir, false)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(new File(dir, name).toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Writes JSON text; commas go in by themselves. */
    private static class Json {
        private final StringBuilder text = new StringBuilder();
        private boolean first = true;

        private void comma() {
            if (!first) {
                text.append(',');
            }
            first = false;
        }

        Json open(char bracket) {
            comma();
            text.append(bracket);
            first = true;
            return this;
        }

        Json close(char bracket) {
            text.append(bracket);
            first = false;
            return this;
        }

        Json key(String key) {
            value(key);
            text.append(':');
            first = true;
            return this;
        }

        Json value(String value) {
            comma();
            text.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            return this;
        }

        Json raw(String json) {
            comma();
            text.append(json);
            return this;
        }

        @Override
        public String toString() {
            return text.toString();
        }
    }
}
