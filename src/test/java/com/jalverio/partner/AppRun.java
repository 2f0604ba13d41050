/*
 * Runs the app under Robolectric on a fixed 360x640dp xhdpi screen and drives it with lines typed
 * on standard input. Each line is split into a command and up to two arguments and sent to an
 * AppDriver method. A text dump of the screen follows each command. A failing command prints its
 * error and the loop keeps reading until quit or end of input.
 */
package com.jalverio.partner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app on a phone, driven by typed commands (run by {@link Launcher}; not a surefire test). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver d = new AppDriver();
        d.start();
        System.out.print(d.show());
        // Input is decoded as UTF-8 so that typed Chinese texts match the app's strings.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.println("> commands: show | tap <id> [n] | text <text> | type <id> <text> | enter <id> | item <id> <n>"
                + " | swipe <id> <n> <k> | wheel <id> <n> | start <Activity> [key=value ...] | back | wait [seconds] | shot <file.png> | quit");
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps the rest of the line, spaces included, in w[2]: "type name_et
            // Li Lei" types "Li Lei".
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // A blank line or an unknown command skips the screen dump through continue;
                    // "show" only breaks out to reach the dump.
                    case "": continue;
                    case "show": break;
                    case "tap": if (w.length > 2) d.tap(w[1], Integer.parseInt(w[2])); else d.tap(w[1]); break;
                    // The line is split again with limit 2 so the whole text after the command,
                    // spaces and all, is what gets matched.
                    case "text": d.tapText(line.trim().split("\\s+", 2)[1]); break;
                    case "type": d.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "enter": d.enter(w[1]); break;
                    case "item": d.item(w[1], Integer.parseInt(w[2])); break;
                    // w[2] holds both numbers: "swipe list 3 1" gives row n 3 and menu item k 1.
                    case "swipe": String[] nk = w[2].split("\\s+"); d.swipe(w[1], Integer.parseInt(nk[0]), Integer.parseInt(nk[1])); break;
                    case "wheel": d.wheel(w[1], Integer.parseInt(w[2])); break;
                    // The extras arrive as separate key=value words; with none, an empty array is
                    // passed.
                    case "start": d.start(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                    case "back": d.back(); break;
                    // Advances simulated time, one second by default, then settles.
                    case "wait": d.waitFor(Duration.ofSeconds(w.length > 1 ? Long.parseLong(w[1]) : 1)); break;
                    case "shot": d.shot(new File(w[1])); System.out.println("wrote " + w[1]); break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + w[0]); continue;
                }
            } catch (Exception e) {
                // A missing view, a bad number or a missing argument lands here; the screen is
                // still dumped afterwards.
                System.out.println("error: " + e);
            }
            System.out.print(d.show());
        }
    }
}
