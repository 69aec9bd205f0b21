/*
 * Checks downloading a zip from LocalFileServer and unpacking it, through the cache front
 * CacheDownAndUnzipResource and directly through DownloadAndUnzipTask and UnZipPackageTask. Every
 * test observes with a Recorder, whose await runs the main looper until the observer hears
 * completion or an error. Free space is faked per storage with ShadowStatFs, starting at 4 GiB in
 * setUp, and single tests lower it to reach the space checks. Failures are compared by the numeric
 * status code of the StatusMessage reported.
 */
package com.sybelio.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.sybelio.network.LocalFileServer;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Download a package and unpack it: CacheDownAndUnzipResource, DownloadAndUnzipTask, UnZipPackageTask. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndUnzipTest {

    /** Records what a resource observer is told, on the main thread. */
    static class Recorder implements GetResourcesObserver {
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        volatile CompletedResource completed;
        volatile StatusMessage error;
        /**
         * Set last in each result callback and volatile, so await's polling loop sees it.
         */
        volatile boolean done;

        @Override
        public void onResourcesCompleted(String url, CompletedResource resource) {
            completed = resource;
            done = true;
        }

        @Override
        public void onResourcesError(String url, StatusMessage status) {
            error = status;
            done = true;
        }

        @Override
        public void onProgress(int p, String url) {
            progress.add(p);
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            // Polls for up to 20 s of real time, idling the main looper each pass so the task's
            // posted callbacks run; the sleep gives its background thread time to work.
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A last idle runs anything posted as done was set; the assertion then fails the test
            // if nothing was reported in time.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the task reported back", done);
        }
    }

    private LocalFileServer mServer;

    /**
     * Formats a status for assertion messages; a null status reads as none.
     */
    static String describe(StatusMessage status) {
        return status == null ? "none" : status.getStatusCode() + " " + status.getStatusMessage() + " " + status.getException();
    }

    @Before
    public void setUp() throws IOException {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setFreeSpace(4L * 1024 * 1024 * 1024);
        mServer = LocalFileServer.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static void setFreeSpace(long bytes) {
        // Counts 4096-byte blocks: 4 GiB gives 1048576, well within int. External storage and the
        // data directory get the same total, free and available counts, so whichever the code
        // checks sees the same room.
        int blocks = (int) (bytes / 4096);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
    }

    /**
     * A zip with one text file and one file in a folder (the folder has no entry of its own), large
     * enough for progress to be reported several times.
     */
    private static byte[] lessonZip() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        // Level 0 leaves the data uncompressed, so the 200 KiB of repeated bytes keep the package
        // large instead of shrinking to almost nothing.
        zip.setLevel(0);
        zip.putNextEntry(new ZipEntry("index.html"));
        zip.write("<html>lesson 3</html>".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("audio/word.mp3"));
        byte[] sound = new byte[200 * 1024];
        Arrays.fill(sound, (byte) 7);
        zip.write(sound);
        zip.closeEntry();
        zip.close();
        return bos.toByteArray();
    }

    @Test
    public void aPackageIsDownloadedWithProgressAndHandedOverUnpacked() throws Exception {
        mServer.serve("/lesson3.zip", lessonZip());
        Recorder recorder = new Recorder();

        // Nothing is cached yet, so this starts a download and unpack.
        CacheDownAndUnzipResource.getInstance().getCacheResource(recorder, mServer.url("/lesson3.zip"));
        recorder.await();

        assertNull("no error: " + describe(recorder.error), recorder.error);
        File dir = recorder.completed.getCompleteFile();
        assertTrue(dir.isDirectory());
        assertEquals("<html>lesson 3</html>",
                new String(Files.readAllBytes(new File(dir, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals(200 * 1024, new File(dir, "audio/word.mp3").length());
        // Progress must come more than three times and never go down.
        assertTrue("progress was reported: " + recorder.progress, recorder.progress.size() > 3);
        for (int i = 1; i < recorder.progress.size(); i++) {
            assertTrue(recorder.progress.get(i) >= recorder.progress.get(i - 1));
        }

        // The unpacked directory is now the cache entry, so a second request is answered from disk.
        Recorder again = new Recorder();
        int requestsBefore = mServer.requests.size();
        CacheDownAndUnzipResource.getInstance().getCacheResource(again, mServer.url("/lesson3.zip"));
        // done is already true without await, and the request count below shows no new request
        // reached the server.
        assertTrue(again.done);
        assertEquals(dir, again.completed.getCompleteFile());
        assertEquals(requestsBefore, mServer.requests.size());
    }

    @Test
    public void aPartialDownloadResumesFromItsLengthOrRestartsWhenTheServerSendsAll() throws Exception {
        byte[] zip = lessonZip();
        for (boolean serverHonoursRange : new boolean[] {true, false}) {
            String path = serverHonoursRange ? "/resume.zip" : "/restart.zip";
            if (serverHonoursRange) {
                mServer.serve(path, zip);
            } else {
                mServer.serveWholeOnly(path, zip);
            }
            String url = mServer.url(path);
            // What an interrupted earlier run left behind: the first part of the file in the temp cache file.
            File partial = CacheManager.getCacheFile(RuntimeEnvironment.getApplication(), url, zip.length, true);
            partial.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(partial)) {
                out.write(zip, 0, 5000);
            }

            Recorder recorder = new Recorder();
            new DownloadAndUnzipTask(recorder).execute(url);
            recorder.await();

            assertNull("no error: " + describe(recorder.error), recorder.error);
            LocalFileServer.Received last = mServer.requests.get(mServer.requests.size() - 1);
            // Both servers are asked for the range after the 5000 bytes on disk. The whole-only
            // server ignores it and sends everything, and the unpacked files must still be whole,
            // so a full body must not be appended to the partial one.
            assertEquals("bytes=5000-", last.header("Range"));
            File dir = recorder.completed.getCompleteFile();
            assertEquals(serverHonoursRange ? "resumed" : "restarted", 200 * 1024,
                    new File(dir, "audio/word.mp3").length());
            assertEquals("<html>lesson 3</html>",
                    new String(Files.readAllBytes(new File(dir, "index.html").toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aPackageDownloadedAgainReplacesItsEarlierUnpackedDirectory() throws Exception {
        mServer.serve("/again.zip", lessonZip());
        // The second run unpacks where the first already left a directory and must still end with
        // complete files.
        for (int run = 0; run < 2; run++) {
            Recorder recorder = new Recorder();
            new DownloadAndUnzipTask(recorder).execute(mServer.url("/again.zip"));
            recorder.await();

            assertNull("run " + run + " no error: " + describe(recorder.error), recorder.error);
            assertEquals(200 * 1024, new File(recorder.completed.getCompleteFile(), "audio/word.mp3").length());
        }
    }

    @Test
    public void aBrokenZipFailsCleanlyAndLeavesNoUnpackedDirectory() throws Exception {
        byte[] zip = lessonZip();
        // Half a zip loses its central directory, which sits at the end, so unpacking must fail.
        mServer.serve("/broken.zip", Arrays.copyOf(zip, zip.length / 2));
        Recorder recorder = new Recorder();

        CacheDownAndUnzipResource.getInstance().getCacheResource(recorder, mServer.url("/broken.zip"));
        recorder.await();

        assertNull(recorder.completed);
        assertEquals(3002, recorder.error.getStatusCode());
        File cached = CacheManager.getCacheFile(RuntimeEnvironment.getApplication(), mServer.url("/broken.zip"), false);
        // A failed unpack must not leave a directory at the cache path, or a later request could
        // take it as a finished package.
        assertFalse("a broken package is not taken as unpacked", cached.isDirectory());
    }

    @Test
    public void tooLittleSpaceIsReportedBeforeAnythingIsWritten() throws Exception {
        byte[] zip = lessonZip();
        mServer.serve("/big.zip", zip);
        // Less free room than the package needs with its margin (three times its size) on both storages.
        setFreeSpace(2L * zip.length);
        Recorder recorder = new Recorder();

        CacheDownAndUnzipResource.getInstance().getCacheResource(recorder, mServer.url("/big.zip"));
        recorder.await();

        assertEquals(2002, recorder.error.getStatusCode());
        // No progress at all shows the space check ran before any download byte was counted.
        assertTrue(recorder.progress.isEmpty());
    }

    @Test
    public void aPackageWithAFolderEntryNamedInChineseIsUnpackedUnderThatName() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        // An explicit folder entry, which lessonZip lacks, under a name outside ASCII;
        // ZipOutputStream writes entry names in UTF-8.
        zip.putNextEntry(new ZipEntry("课文/"));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("课文/index.html"));
        zip.write("<html>lesson 3</html>".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        File pack = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chinese.zip");
        Files.write(pack.toPath(), bos.toByteArray());
        Recorder recorder = new Recorder();

        // Unpacking replaces the file at pack's path with a directory of the same name, which the
        // listing below checks.
        new UnZipPackageTask(recorder).execute("lesson", pack.getPath());
        recorder.await();

        assertNotNull(describe(recorder.error), recorder.completed);
        assertArrayEquals(new String[] {"课文"}, pack.list());
        assertTrue(new File(pack, "课文/index.html").isFile());
    }

    @Test
    public void unpackingALocalPackageReportsAMissingFileAndTooLittleSpace() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Recorder missing = new Recorder();
        new UnZipPackageTask(missing).execute("lesson", new File(dir, "not-there.zip").getPath());
        missing.await();
        // A path with no file reports 3004.
        assertEquals(3004, missing.error.getStatusCode());

        File pack = new File(dir, "pack.zip");
        byte[] zip = lessonZip();
        Files.write(pack.toPath(), zip);
        // Twice the package size is below the room the unpack needs, so it fails with 3006 and the
        // zip file is left in place.
        setFreeSpace(2L * zip.length);
        Recorder noSpace = new Recorder();
        new UnZipPackageTask(noSpace).execute("lesson", pack.getPath());
        noSpace.await();
        assertEquals(3006, noSpace.error.getStatusCode());
        assertTrue("the package is kept", pack.isFile());

        // With room restored, the same kept package unpacks, and its path becomes the directory.
        setFreeSpace(4L * 1024 * 1024 * 1024);
        Recorder ok = new Recorder();
        new UnZipPackageTask(ok).execute("lesson", pack.getPath());
        ok.await();
        assertNotNull(describe(ok.error), ok.completed);
        assertTrue(pack.isDirectory());
        assertArrayEquals("<html>lesson 3</html>".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(pack, "index.html").toPath()));
    }
}
