// For the plug-ins' tests: runs stubs/start for a module in the given folder, types the lines and returns what it printed.
package stubs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public class Run {

	public static String start(String module, Path folder, String... lines) throws Exception {
		Process process = new ProcessBuilder("bash", "../stubs/start", module, folder.toString())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		for (String line : lines)
			process.getOutputStream().write((line + "\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().close();
		return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
