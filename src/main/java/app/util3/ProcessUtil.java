/*
 * Runs external commands as child processes and returns their exit code and captured output text,
 * and also reports the platform charset and the current process id, and logs the main class of
 * each JVM visible on a host. All three exec methods follow the same path. A daemon thread from
 * drainAsync reads stderr while the calling thread reads stdout to its end. Both are decoded with
 * systemCharset, and stderr is appended after stdout. The method then waits up to 180 seconds and
 * reads the exit value into a KeyValue (key exit code, value text). execShell, execArray and
 * execInDir are static synchronized, so calls to them run one at a time on the class lock.
 */
package app.util3;

import com.daltania.bean.KeyValue;

import app.logging.LogFactory;
import app.logging.Logger;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import sun.jvmstat.monitor.MonitoredHost;
import sun.jvmstat.monitor.MonitoredVm;
import sun.jvmstat.monitor.MonitoredVmUtil;
import sun.jvmstat.monitor.VmIdentifier;

public class ProcessUtil {

	/**
	 * Shared by every method; debug messages are only built when trace level is enabled.
	 */
	public static Logger logger = LogFactory.getLog(ProcessUtil.class);

	/**
	 * 获取当前所在系统的字符集
	 * 
	 * @return 字符集Charset
	 */
	public static Charset systemCharset() {

		// Reads the JVM property sun.jnu.encoding, or UTF-8 when it is unset; every exec method
		// decodes process output with this charset.
		Charset charset = Charset
				.forName(System.getProperty("sun.jnu.encoding", "UTF-8"));

		if (charset == null) {
			charset = Charset.defaultCharset();
		}

		return charset;
	}

	/**
	 * 获取当前进程PID
	 * 
	 * @return pid
	 */
	public static int currentPid() {
		// The runtime bean name has the form "pid@hostname" on common JVMs, so the text before the
		// first '@' is passed to NumberPadder.parsePid.
		return NumberPadder.parsePid(ManagementFactory.getRuntimeMXBean()
				.getName().split("@")[0]);
	}

	/**
	 * Reads the whole stream on a new daemon thread and stores the bytes in holder[0]. The caller
	 * must join the returned thread before reading holder[0]. If reading fails, the error is
	 * logged and holder[0] stays null. Draining stderr concurrently keeps the child from stalling
	 * on a full stderr pipe while the caller reads stdout.
	 */
	private static Thread drainAsync(final InputStream in, final byte[][] holder) {

		Thread thread = new Thread(() -> {
			try {
				holder[0] = IoUtils.readAllBytes(in);
			} catch (Exception error) {
				logger.error3(error.getMessage(), error);
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	public static String[] listLocalVms() throws Exception {

		return listVms("localhost");
	}

	/**
	 * 仅在日志中记录各虚拟机进程的主类，始终返回 null
	 */
	public static String[] listVms(String hostName) throws Exception {

		MonitoredHost monitoredHost = MonitoredHost.getMonitoredHost(hostName);

		// Copies the active VM ids into a local set before attaching to each one.
		Set<?> pids = new HashSet<Object>(monitoredHost.activeVms());

		for (Object pid : pids) {

			MonitoredVm vm = monitoredHost.getMonitoredVm(new VmIdentifier("//"
					+ pid));

			String processName;

			try {

				processName = MonitoredVmUtil.mainClass(vm, true);

			} finally {

				// Detaching in finally releases each attached VM even when mainClass throws.
				monitoredHost.detach(vm);
			}

			if (logger.isTraceEnabled()) {

				logger.debug("process=" + pid + " processName=" + processName);
			}
		}

		return null;
	}

	/**
	 * 
	 * 同步阻塞执行
	 * 
	 * @param cmd
	 *            命令
	 * @param mergeError
	 *            未使用，error 始终追加在 std 之后
	 * @return 执行结果 key ResultCode value ResultText
	 */
	public static synchronized KeyValue<Integer, String> execShell(String cmd,
			boolean mergeError) {

		Process process = null;

		StringBuilder result = new StringBuilder();

		KeyValue<Integer, String> data = new KeyValue<Integer, String>();

		try {

			Charset charset = systemCharset();

			// Runtime.exec(String) splits the command on whitespace and runs it directly, without
			// a shell interpreting quotes or operators.
			process = Runtime.getRuntime().exec(cmd);

			byte[][] errorHolder = new byte[1][];

			Thread errorReader = drainAsync(process.getErrorStream(), errorHolder);

			byte[] inputBytes = IoUtils.readAllBytes(process.getInputStream());

			// Joining guarantees the helper has finished and its write to errorHolder[0] is
			// visible here.
			errorReader.join();

			// A null array maps to -1 and an empty one has length 0, so both are skipped. For
			// example, stdout "a" and stderr "b" give "a", a line separator, then "b"; with empty
			// stdout the result is just "b".
			if ((inputBytes == null ? -1 : inputBytes.length) > 0) {

				result.append(new String(inputBytes, charset));
			}

			byte[] outputBytes = errorHolder[0];

			if ((outputBytes == null ? -1 : outputBytes.length) > 0) {

				if (result.length() > 0) {

					result.append(System.lineSeparator());
				}

				result.append(new String(outputBytes, charset));
			}

			// Waits at most 3 minutes. If the wait times out, exitValue throws
			// IllegalThreadStateException, which is caught below, and data is returned without a
			// key.
			boolean resultB = process.waitFor(180000, TimeUnit.MILLISECONDS);

			int exitCode = process.exitValue();

			if (logger.isTraceEnabled()) {

				logger.debug("resultBoolean=" + resultB + " resultCode="
						+ exitCode);
			}

			data.setKey(exitCode);

			data.setValue(result.toString());

			return data;

		} catch (Exception error) {

			// Errors are only logged; the method then returns data, which holds only what was set
			// before the failure.
			logger.error3(error.getMessage(), error);

		} finally {

			if (process != null) {

				try {

					// Runs on every path, including after a successful return value has been
					// computed.
					process.destroy();

				} catch (Exception error) {

					logger.error3(error.getMessage(), error);
				}
			}
		}

		return data;
	}

	/**
	 * 
	 * 创建一个新进程执行指定的可用命令
	 * 
	 * @param cmdList
	 *            命令集
	 * @param mergeError
	 *            捕捉error error joins std
	 * @return 执行结果 key ResultCode value ResultText
	 * 
	 */
	public static KeyValue<Integer, String> execList(List<String> cmdList,
			boolean mergeError) {

		// A null list fails here with NullPointerException; an empty one is rejected by execArray.
		String[] cmdArray = new String[cmdList.size()];

		cmdList.toArray(cmdArray);

		return execArray(cmdArray, mergeError);
	}

	/**
	 * 
	 * 创建一个新进程执行指定的可用命令
	 * 
	 * @param cmdArray
	 *            命令集
	 * @param mergeError
	 *            捕捉error error joins std
	 * @return 执行结果 key ResultCode value ResultText
	 * 
	 */
	public static synchronized KeyValue<Integer, String> execArray(
			String[] cmdArray, boolean mergeError) {

		// This check sits outside the try, so the exception reaches the caller instead of being
		// logged.
		if (cmdArray == null || cmdArray.length <= 0) {

			throw new NullPointerException("command == null || command.length <= 0");
		}

		if (logger.isTraceEnabled()) {

			StringBuilder builder = new StringBuilder(1000);

			for (String cmd : cmdArray) {

				builder.append(cmd);
				builder.append(" ");
			}

			logger.debug(builder.toString());
		}

		Process process = null;

		StringBuilder result = new StringBuilder();

		KeyValue<Integer, String> data = new KeyValue<Integer, String>();

		try {

			Charset charset = systemCharset();

			ProcessBuilder processBuilder = new ProcessBuilder(cmdArray);

			if (mergeError) {

				// With stderr merged into stdout in the order the child writes them, no helper
				// thread is started and errorHolder is never read.
				processBuilder.redirectErrorStream(true);
			}

			process = processBuilder.start();

			byte[][] errorHolder = new byte[1][];

			Thread errorReader = mergeError ? null : drainAsync(process.getErrorStream(), errorHolder);

			byte[] inputBytes = IoUtils.readAllBytes(process.getInputStream());

			if (errorReader != null) {

				errorReader.join();
			}

			if ((inputBytes == null ? -1 : inputBytes.length) > 0) {

				result.append(new String(inputBytes, charset));
			}

			if (!mergeError) {

				byte[] outputBytes = errorHolder[0];

				if ((outputBytes == null ? -1 : outputBytes.length) > 0) {

					if (result.length() > 0) {

						result.append(System.lineSeparator());
					}

					result.append(new String(outputBytes, charset));
				}
			}

			boolean resultB = process.waitFor(180000, TimeUnit.MILLISECONDS);

			int exitCode = process.exitValue();

			if (logger.isTraceEnabled()) {

				logger.debug("resultBoolean=" + resultB + " resultCode="
						+ exitCode);
			}

			data.setKey(exitCode);

			data.setValue(result.toString());

			try {

				// The process streams are closed one by one before destroy, each in its own try,
				// so one failure does not skip the others.
				process.getErrorStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			try {

				process.getInputStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			try {

				process.getOutputStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			return data;

		} catch (Exception error) {

			logger.error3(error.getMessage(), error);

		} finally {

			if (process != null) {

				try {

					process.destroy();

				} catch (Exception error) {

					logger.error3(error.getMessage(), error);
				}
			}
		}

		return data;
	}

	/**
	 * 
	 * 在指定环境的独立进程中执行指定的命令和变量。
	 * 
	 * @param cmdArray
	 *            命令集
	 * @param envp
	 *            环境变量
	 * @param dir
	 *            命令工作目录
	 * @param mergeError
	 *            为 true 时不读取 error
	 * @return 执行结果 key ResultCode value ResultText
	 * 
	 */
	public static synchronized KeyValue<Integer, String> execInDir(
			String[] cmdArray, String[] envp, File dir, boolean mergeError) {

		if (cmdArray == null || cmdArray.length <= 0) {

			throw new NullPointerException("command == null || command.length <= 0");
		}

		Process process = null;

		StringBuilder result = new StringBuilder();

		KeyValue<Integer, String> data = new KeyValue<Integer, String>();

		try {

			Charset charset = systemCharset();

			// Passing null for envp inherits the current environment, and null for dir uses the
			// current working directory.
			process = Runtime.getRuntime().exec(cmdArray, envp, dir);

			byte[][] errorHolder = new byte[1][];

			// Stderr is drained even when mergeError is true, so the child cannot block on it; the
			// bytes are then discarded below.
			Thread errorReader = drainAsync(process.getErrorStream(), errorHolder);

			byte[] inputBytes = IoUtils.readAllBytes(process.getInputStream());

			errorReader.join();

			if ((inputBytes == null ? -1 : inputBytes.length) > 0) {

				result.append(new String(inputBytes, charset));
			}

			if (!mergeError) {

				byte[] outputBytes = errorHolder[0];

				if ((outputBytes == null ? -1 : outputBytes.length) > 0) {

					if (result.length() > 0) {

						result.append(System.lineSeparator());
					}

					result.append(new String(outputBytes, charset));
				}
			}

			boolean resultB = process.waitFor(180000, TimeUnit.MILLISECONDS);

			int exitCode = process.exitValue();

			if (logger.isTraceEnabled()) {

				logger.debug("resultBoolean=" + resultB + " resultCode="
						+ exitCode);
			}

			data.setKey(exitCode);

			data.setValue(result.toString());

			try {

				process.getErrorStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			try {

				process.getInputStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			try {

				process.getOutputStream().close();

			} catch (Exception error) {

				logger.error3(error.getMessage(), error);
			}

			return data;

		} catch (Exception error) {

			logger.error3(error.getMessage(), error);

		} finally {

			if (process != null) {

				try {

					process.destroy();

				} catch (Exception error) {

					logger.error3(error.getMessage(), error);
				}
			}
		}

		return data;

	}

}
