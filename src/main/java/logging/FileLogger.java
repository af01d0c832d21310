/*
 * Writes log lines into files under one directory through a background worker thread. println
 * stamps the time, starts the worker on first use and queues a record; the worker drains the queue
 * into writeRecord. writeRecord asks the namer for a file name, switches or reopens the file when
 * needed, deletes expired files on each switch, rolls the file when the policy says so and appends
 * the formatted line. LogFile is the single open-file state that those steps read and replace. The
 * Builder collects the naming, rolling, cleaning and formatting strategies and fills any left
 * unset from LogFactory.
 */
package logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.schedule.FileCleaner;
import app.log.LogFactory;
import app.format.Formatter2;
import app.format.LegacyFormatter;
import app.naming.FileNamer;
import app.policy.RollPolicy;
import app.policy.RollPolicyBase;
import app.log2.LogPrinter;
import app.diagnose.config.FileUtils2;
import app.strategy.PolicyAdapter;

public class FileLogger implements LogPrinter {

    public static final boolean enabled = true;
    public  final        String  logDir;

    public final FileNamer      formatter;
    public final RollPolicy     rollPolicy;
    public final FileCleaner    cleaner;
    public       Formatter2 logFormatter;
    public       volatile LogWriter  writerThread;
    public       LogFile    currentFile;

    public FileLogger(Builder builder) {
        logDir = builder.logDir;
        formatter = builder.fileNameGenerator;
        rollPolicy = builder.rollPolicy;
        cleaner = builder.cleaner;
        logFormatter = builder.formatter;
        currentFile = new LogFile();
        // The worker is only created here; its thread starts on the first println.
        writerThread = new LogWriter();
        // 确保文件夹创建成功
        ensureDir();
    }

    @Override
    public void println(int logLevel, String tag, String file) {
        // The time is taken at the call, so each record carries when it was logged, not when the
        // worker wrote it.
        long timeMillis = System.currentTimeMillis();
        // Cheap unlocked check first; start3 repeats it under the lock, so racing callers start
        // just one thread.
        if (!writerThread.isRunning()) {
            writerThread.start3();
        }
        // The queue is an unbounded LinkedBlockingQueue, so put does not wait for capacity.
        writerThread.enqueue(new LogRecord(timeMillis, logLevel, tag, file));
    }

    public final void ensureDir() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 删除过期文件
     */
    public final void deleteExpired() {
        // listFiles returns null when the directory is missing or unreadable, in which case
        // nothing is deleted.
        File[] files = new File(logDir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (cleaner.shouldClean(file)) {
                    file.delete();
                }
            }
        }
    }

    public final void writeRecord(long timeMillis, int logLevel, String tag, String message) {

        String currentName = currentFile.getFileName();
        boolean isOpen = currentFile.isOpen();

        // A name is generated when no file is open, when the open file has vanished, or when the
        // namer reports that names can change between calls.
        if (currentName == null || !isOpen || formatter.isFileNameChangeable()) {
            // 没有打开文件，或文件名发生改变时
            String newName = formatter.generateFileName(logLevel, timeMillis);
            // A blank name throws IllegalArgumentException, which the worker's catch turns into
            // stopping the thread.
            if (newName == null || newName.trim().length() == 0) {
                throw new IllegalArgumentException("File name should not be empty.");
            }
            // The file is switched only when the name differs or nothing is open; an unchanged
            // name with an open file keeps the current writer.
            if (!newName.equals(currentName) || !isOpen) {
                currentFile.close();
                deleteExpired();
                // If the open fails, the record is dropped and the next record tries again because
                // the file is left closed.
                if (currentFile.open(newName)) { // 新文件打开成功
                    currentName = newName;
                } else { // 打开新文件失败时直接返回
                    return;
                }
            }
        }
        // 检查是否需要滚动文件
        File file = currentFile.getFile();
        // Rolling is checked after any switch: the file is closed, handed to FileUtils2.roll, then
        // a file of the same name is reopened.
        if (rollPolicy.shouldRoll(file)) {
            currentFile.close();
            FileUtils2.roll(file, rollPolicy);
            if (!currentFile.open(currentName)) {
                return;
            }
        }
        // 每条日志写一行
        CharSequence newline = logFormatter.format(
                timeMillis, logLevel, tag, message);
        // IOExceptions from writing are swallowed, so a failed write loses that line without
        // stopping the worker.
        currentFile.append(newline.toString());
    }

    public static class LogRecord {
        public long   timestamp;
        public int    level;
        public String tag;
        public String message;

        public LogRecord(long timestamp, int level, String tag, String message) {
            this.timestamp = timestamp;
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }

    /**
     * Non-static so open can resolve names against the logger's logDir.
     */
    public class LogFile {

        public String         fileName;
        public File           file;
        public BufferedWriter writer;

        public LogFile() {
        }

        public void append(String logs) {
            try {
                writer.write(logs);
                writer.newLine();
                // Flushing after every line keeps the file current for readers, at the cost of one
                // disk write per record.
                writer.flush();
            } catch (IOException e) {
            }
        }

        /**
         * Clearing all three fields makes getFileName return null, which forces writeRecord to
         * generate a name and reopen on the next record.
         */
        public boolean close() {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writer = null;
            fileName = null;
            file = null;
            return true;
        }

        /**
         * @return fileName
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * @return file
         */
        public File getFile() {
            return file;
        }

        /**
         * @return if file is open
         */
        public boolean isOpen() {
            // Checking existence too means a log file deleted from outside is recreated on the
            // next write.
            return writer != null && file.exists();
        }

        /**
         * open a file to write log
         */
        public boolean open(String fileName) {
            // fileName and file are set before any step can fail; on failure close resets them to
            // null.
            this.fileName = fileName;
            file = new File(logDir, fileName);
            if (!file.exists()) {
                try {
                    File parent = file.getParentFile();
                    // Names may contain subdirectories, so missing parent folders are created
                    // under logDir.
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    close();
                    return false;
                }
            }
            try {
                // Opened in append mode, so reopening after a roll or restart keeps existing
                // lines.
                writer = new BufferedWriter(new FileWriter(file, true));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                close();
                return false;
            }
        }
    }

    public class LogWriter implements Runnable {
        public BlockingQueue<LogRecord> queue;
        public volatile boolean         running;

        public LogWriter() {
            queue = new LinkedBlockingQueue<LogRecord>();
        }

        public void enqueue(LogRecord record) {
            try {
                queue.put(record);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public boolean isRunning() {
            synchronized (this) {
                return running;
            }
        }

        /**
         * Setting running inside the same lock that run's catch uses means the new thread cannot
         * mark itself stopped before this flag is set.
         */
        public void start3() {
            synchronized (this) {
                if (!isRunning()) {
                    new Thread(this).start();
                    running = true;
                }
            }
        }

        @Override
        public void run() {
            try {
                do {
                    // take blocks until a record arrives, so an idle worker waits without
                    // spinning.
                    LogRecord record = queue.take();
                    if (record == null) {
                        return;
                    }
                    writeRecord(
                            record.timestamp,
                            record.level,
                            record.tag,
                            record.message);
                } while (true);
            } catch (InterruptedException | RuntimeException e) {
                // After an interrupt or a write failure, running goes false so the next println starts a new thread;
                // queued records remain.
                e.printStackTrace();
                synchronized (this) {
                    running = false;
                }
            }
        }
    }

    public static class Builder {
        public String       logDir;
        public FileNamer    fileNameGenerator;
        public RollPolicy   rollPolicy;
        public FileCleaner  cleaner;
        public Formatter2 formatter;

        public Builder(String logsDir) {
            logDir = logsDir;
        }

        public FileLogger build() {
            fillDefaults();
            return new FileLogger(this);
        }

        /**
         * Sets the roll policy, wrapping it when needed.
         */
        @SuppressWarnings("unused")
        public Builder setRollPolicy(RollPolicyBase rollPolicy) {
            // A RollPolicyBase that is already a RollPolicy is used directly; any other is wrapped
            // in PolicyAdapter, then the result is checked by FileUtils2.verify.
            this.rollPolicy = rollPolicy instanceof RollPolicy ? (RollPolicy) rollPolicy :
                    new PolicyAdapter(rollPolicy);
            FileUtils2.verify(this.rollPolicy);
            return this;
        }

        public Builder setCleaner(FileCleaner cleaner) {
            this.cleaner = cleaner;
            return this;
        }

        public Builder setFileNameGenerator(FileNamer fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        /**
         * Sets logger format to write logs
         */
        public Builder setFormatter(final Formatter2 logFormatter) {
            this.formatter = logFormatter;
            return this;
        }

        /**
         * Sets logger format to write logs
         */
        @Deprecated
        public Builder setLegacyFormatter(final LegacyFormatter logFormatter) {
            // Adapts the old three-argument formatter by ignoring the timestamp.
            return setFormatter(new Formatter2() {
                @Override
                public CharSequence format(long timeMillis, int level, String tag, String message) {
                    return logFormatter.format(level, tag, message);
                }
            });
        }

        /**
         * Called by build so every strategy is non-null before the logger is constructed.
         */
        public final void fillDefaults() {

            if (fileNameGenerator == null) {
                fileNameGenerator = LogFactory.createFileNamer();
            }
            if (rollPolicy == null) {
                rollPolicy = LogFactory.createFileStrategy();
            }
            if (cleaner == null) {
                cleaner = LogFactory.createScheduler();
            }
            if (formatter == null) {
                formatter = LogFactory.createFormatter();
            }
        }
    }
}
