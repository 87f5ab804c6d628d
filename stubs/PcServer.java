// Stand-in for the PC side of a pairing: serves PC_FOLDER, and BOX_FOLDER under /box/, to KEY alone.
import com.sun.net.httpserver.*;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import javax.imageio.*;

public class PcServer {
    public static void main(String[] args) throws Exception {
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] out;
            int code = 200;
            try {
                if (!args[0].equals(x.getRequestHeaders().getFirst("Key"))) throw new Exception("Wrong key");
                var what = x.getRequestURI().getPath();
                var root = Paths.get(args[what.startsWith("/box/") ? 2 : 1]);
                var f = Paths.get(root + "/" + x.getRequestURI().getQuery().substring(5)).normalize();
                if (what.endsWith("list")) {
                    var s = "/" + root.relativize(f);
                    for (var c : f.toFile().listFiles())
                        s += "\n" + c.getName() + "\t/" + root.relativize(c.toPath()) + "\t" + c.isDirectory() + "\t" + c.length() + "\t" + c.lastModified();
                    out = s.getBytes("UTF-8");
                } else if (x.getRequestMethod().equals("DELETE")) {
                    Files.delete(f);
                    out = new byte[0];
                } else if (what.endsWith("thumb")) {
                    var i = ImageIO.read(f.toFile());
                    var s = Math.min(1, 64.0 / Math.max(i.getWidth(), i.getHeight()));
                    var o = new ByteArrayOutputStream();
                    ImageIO.write(new AffineTransformOp(AffineTransform.getScaleInstance(s, s), AffineTransformOp.TYPE_BILINEAR).filter(i, null), "png", o);
                    out = o.toByteArray();
                } else out = Files.readAllBytes(f);
            } catch (Exception e) {
                code = 400;
                out = e.getMessage().getBytes();
            }
            x.sendResponseHeaders(code, out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }
}
