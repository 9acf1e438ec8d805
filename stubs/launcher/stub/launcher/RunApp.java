package stub.launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Stand-in for a device: starts the app's server stand-in (stubs/server), then the app under
 * Robolectric from the manifest's launcher intent, follows each activity it starts, and prints the
 * screen it reached with a screenshot. Arguments: [email password] to log in on the Login screen.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=stub.launcher.RunApp -Dexec.classpathScope=test
 */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length >= 2) {
            System.setProperty("device.email", args[0]);
            System.setProperty("device.password", args[1]);
        }
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
