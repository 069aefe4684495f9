/*
 * Runs the plugin inside the stub Server and checks what it prints and saves. Each test calls
 * start, which sends standard out into the out buffer, can write an OPU/config.yml first, and then
 * builds a Server over the temporary folder, which enables the plugin. The run method feeds
 * console or player lines and returns all text printed so far. The saved method reads the config
 * back. The @After stop disables the plugin and clears Bukkit's server before the next test.
 */
package me.lorrono.op;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import me.lorrono.op.update.Checker;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final String suffixed = "Ann display name Ann \u00a74[OP]\u00a7r\nAnn list name Ann \u00a74[OP]\u00a7r\n";
    private Server server;

    @After
    public void stop() throws Exception {
        if (server != null) server.run("stop");
    }

    private void start(String config) throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // A null config leaves OPU absent, so the plugin writes its default. Otherwise the file
        // exists before the constructor enables the plugin.
        if (config != null) Files.write(tmp.newFolder("OPU").toPath().resolve("config.yml"), config.getBytes());
        server = new Server(tmp.getRoot());
    }

    private String run(String... lines) throws Exception {
        for (String line : lines) server.run(line);
        // Returns the whole buffer since start, not just these lines' output, because out is never
        // reset.
        return out.toString("UTF-8");
    }

    private String saved() throws IOException {
        return new String(Files.readAllBytes(Paths.get(tmp.getRoot() + "/OPU/config.yml")));
    }

    @Test
    public void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        start(null);
        assertTrue(saved().contains("suffix: ' &4[OP]'"));
        // Deleting the folder lets newFolder create OPU again; it throws if the folder already
        // exists.
        tmp.delete();
        start("opu: [Bob]\n");
        assertEquals("opu: [Bob]\n", saved());
    }

    @Test
    public void joinGivesOnlyListedPlayersTheSuffixAndItems() throws Exception {
        start("opu: [Ann]\n");
        // The [ in suffixed is escaped because matches reads the string as a regex; Bob prints
        // nothing since only Ann is listed.
        assertTrue(run("join Ann", "join Bob").matches("2cool\n" + suffixed.replace("[", "\\[") + "Ann inventory cleared\n"
                + "Ann got YELLOW_FLOWER .*MURDEROUS FLOWER \\[.*ALL] \\{DAMAGE_ALL=10000}\n"
                + "Ann got STICK .*Whak Stik \\[.*Go Away] \\{KNOCKBACK=1000}\n"
                + "Ann got COMPASS .*Pointr \\[.*Closest Player] \\{}\nAnn compass target 0.0,64.0,0.0\n"));
    }

    @Test
    public void opuTogglesOnlyAPlayerWithThePermission() throws Exception {
        start(null);
        // Console opu and Bob's /opu each print only /opu, so only Ann's toggle changes the list.
        run("op Ann", "join Ann", "join Bob", "opu", "Bob /opu", "Ann /opu");
        assertTrue(saved().contains("opu: [Ann]"));
        // The expected text spans the whole buffer: the two earlier replies, Ann's first toggle
        // adding the suffix, then this one removing it.
        assertEquals("/opu\nBob <- /opu\n" + suffixed + "Ann display name Ann\nAnn list name Ann\n", run("Ann /opu"));
        assertTrue(saved().contains("opu: []"));
    }

    @Test(timeout = 9000)
    public void updateCheckTellsTheConsoleAfter200TicksThenHourly() throws Exception {
        String[] newest = {"2.0"};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            x.sendResponseHeaders(200, 0);
            synchronized (newest) { x.getResponseBody().write(newest[0].getBytes()); }
            x.close();
        });
        http.start();
        System.setProperty("opu.update.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        start(null);
        // Ticks 1 to 199 must print nothing; the first check fires on tick 200.
        for (int i = 1; i < 200; i++) server.tick();
        assertEquals("", run());
        synchronized (newest) { server.tick(); }
        while (!run().contains("Out"));
        newest[0] = "1.0";
        // 72000 ticks at 20 a second is one hour, which brings the next check.
        for (int i = 0; i < 72000; i++) server.tick();
        while (!run().contains("To Date"));
        http.stop(0);
        assertTrue(run().matches("\u00a7c.* Out Of Date. .* At https://www.spigotmc.org/resources/op-utils.26782/\n"
                + "\u00a7a.* Up To Date\n"));
        // The HTTP server is stopped, so the request fails and needUpdate gives false.
        assertFalse(Checker.needUpdate("26782", "2.0"));
    }

    @Test
    public void sendConsoleAMsgNeedsAServer() throws Exception {
        assertFalse(Main.sendConsoleAMsg("hi"));
        start(null);
        assertTrue(Main.sendConsoleAMsg("hi"));
        assertEquals("hi\n", run());
    }
}
