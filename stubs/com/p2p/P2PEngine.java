/*
 * Stand-in for the app's native P2P download engine (the object XGApplication.getp2p() returns;
 * the real one is a closed native library). It downloads http(s) and ftp URLs through java.net
 * into one folder, each task on its own worker thread; no peer-to-peer, no local media server.
 *
 * Folder: the one given to the constructor (the app passes FileUtil.P2pDownPathCache, the folder
 * that its "clear cache" empties). A finished file is <md5 of URL><extension>; while it downloads
 * it is that name plus ".part", so a finished file is known again after a restart.
 * URLs arrive as GBK bytes. Task ids are per run: the same URL keeps its id for the whole run.
 */
package com.p2p;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class P2PEngine {

    private final File dir;
    private final Map<String, Task> byUrl = new HashMap<>();
    private final Map<Integer, Task> byId = new HashMap<>();
    private int nextId = 1;

    public P2PEngine(String downloadDir) {
        this.dir = new File(downloadDir);
    }

    /** Starts the engine: makes the download folder. */
    public void InitP2PServer() {
        dir.mkdirs();
    }

    /** Registers the URL without starting it; returns its task id. */
    public synchronized int P2Pdoxadd(byte[] url) {
        return task(decode(url)).id;
    }

    /** Starts or resumes the download of the URL; returns its task id, or -1 if the file is already complete. */
    public synchronized int P2Pdoxdownload(byte[] url) {
        Task t = task(decode(url));
        if (t.file.exists()) {
            return -1;
        }
        if (!t.running) {
            t.running = true;
            t.generation++;
            final Task task = t;
            final int generation = t.generation;
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(task, generation);
                }
            }, "p2p-" + t.id);
            worker.setDaemon(true);
            worker.start();
        }
        return t.id;
    }

    /** Pauses the URL's download; what is downloaded stays. */
    public synchronized int P2Pdoxpause(byte[] url) {
        Task t = byUrl.get(decode(url));
        if (t != null) {
            stop(t);
        }
        return 0;
    }

    /** Stops the URL's download and deletes its file and task. */
    public synchronized int P2Pdoxdel(byte[] url) {
        String u = decode(url);
        Task t = byUrl.remove(u);
        if (t != null) {
            byId.remove(t.id);
            stop(t);
            synchronized (t) {
                t.part.delete();
                t.file.delete();
            }
        } else {
            File f = fileFor(u);
            f.delete();
            new File(f.getPath() + ".part").delete();
        }
        return 0;
    }

    /** 1 when the URL's file is completely downloaded, else 0. */
    public int P2Pdoxcheck(byte[] url) {
        return fileFor(decode(url)).exists() ? 1 : 0;
    }

    /** Where the URL's finished file is (or will be) kept. */
    public String P2PgetFilePath(byte[] url) {
        return fileFor(decode(url)).getPath();
    }

    /** Bytes downloaded so far (0 for an unknown task). */
    public synchronized long P2Pgetdownsize(int tid) {
        Task t = byId.get(tid);
        if (t == null) {
            return 0;
        }
        return t.file.exists() ? t.file.length() : t.part.length();
    }

    /** Total bytes of the file, 0 while unknown. */
    public synchronized long P2Pgetfilesize(int tid) {
        Task t = byId.get(tid);
        if (t == null) {
            return 0;
        }
        return t.file.exists() ? t.file.length() : Math.max(t.total, 0);
    }

    /** Bytes per second over the last second, 0 when not downloading. */
    public synchronized long P2Pgetspeed(int tid) {
        Task t = byId.get(tid);
        return t == null || !t.running ? 0 : t.speed;
    }

    /** Free bytes on the storage that holds the download folder. */
    public long P2PGetFree() {
        File f = dir;
        while (f != null && !f.exists()) {
            f = f.getParentFile();
        }
        return f == null ? 0 : f.getUsableSpace();
    }

    private Task task(String url) {
        Task t = byUrl.get(url);
        if (t == null) {
            t = new Task(nextId++, url, fileFor(url));
            byUrl.put(url, t);
            byId.put(t.id, t);
        }
        return t;
    }

    private void stop(Task t) {
        synchronized (t) {
            t.running = false;
            t.generation++;
            t.speed = 0;
        }
    }

    /** Worker: appends to the .part file (http resumes with a Range request), renames it when complete. */
    private void download(Task t, int generation) {
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            dir.mkdirs();
            long offset;
            synchronized (t) {
                offset = t.part.length();
            }
            URLConnection conn = new URL(t.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (offset > 0 && conn instanceof HttpURLConnection) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            conn.connect();
            if (conn instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) conn).getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                if (code != 206) {
                    offset = 0;
                }
            } else {
                offset = 0;
            }
            long length = conn.getContentLengthLong();
            in = conn.getInputStream();
            synchronized (t) {
                if (t.generation != generation) {
                    return;
                }
                t.total = length < 0 ? -1 : offset + length;
                out = new RandomAccessFile(t.part, "rw");
                out.setLength(offset);
                out.seek(offset);
            }
            byte[] buf = new byte[64 * 1024];
            long windowStart = System.currentTimeMillis();
            long windowBytes = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                synchronized (t) {
                    if (t.generation != generation) {
                        return;
                    }
                    out.write(buf, 0, n);
                }
                windowBytes += n;
                long now = System.currentTimeMillis();
                if (now - windowStart >= 1000) {
                    t.speed = windowBytes * 1000 / (now - windowStart);
                    windowStart = now;
                    windowBytes = 0;
                }
            }
            synchronized (t) {
                if (t.generation != generation) {
                    return;
                }
                out.close();
                out = null;
                if (t.total < 0 || t.part.length() >= t.total) {
                    t.part.renameTo(t.file);
                }
                t.running = false;
                t.speed = 0;
            }
        } catch (IOException e) {
            synchronized (t) {
                if (t.generation == generation) {
                    t.running = false;
                    t.speed = 0;
                }
            }
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String decode(byte[] url) {
        return new String(url, Charset.forName("GBK"));
    }

    /** <md5 of URL> plus the extension of the URL's last path segment (if it has a short one). */
    private File fileFor(String url) {
        String name;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            name = sb.toString();
        } catch (Exception e) {
            name = Integer.toHexString(url.hashCode());
        }
        String path = url.split("[?#]")[0];
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        if (dot >= 0 && last.length() - dot <= 6) {
            name += last.substring(dot);
        }
        return new File(dir, name);
    }

    private static class Task {
        final int id;
        final String url;
        final File file;
        final File part;
        volatile boolean running;
        volatile long total = -1;
        volatile long speed;
        int generation;

        Task(int id, String url, File file) {
            this.id = id;
            this.url = url;
            this.file = file;
            this.part = new File(file.getPath() + ".part");
        }
    }
}
