/*
 * Builds MP4 files with mp4parser. It can pair a video track with audio taken from a raw AAC file
 * or from another MP4. It can also add a fixed subtitle track, drop a sound track, or cut a time
 * range out of a file. Each operation parses its input into a Movie, picks tracks by handler
 * string ("vide" or "soun"), assembles a new or altered Movie, and writes it through
 * DefaultMp4Builder to a file channel. Only the two merge methods report through the listener
 * stored on the shared instance; the others throw or return a value.
 */
package com.sybelio.mix.library.video;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;
import com.sybelio.mix.library.util.CommonTimerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CommonAudioCodecMp4 {


    /**
     * Both merge methods report here; since it lives on the single shared instance, the most
     * recently set listener receives every caller's result.
     */
    private ComposeAudioMergeInterface onCompleteListener;
    private static CommonAudioCodecMp4 mCommonAudioCodecMp4;

    public static CommonAudioCodecMp4 getInstance() {
        if (mCommonAudioCodecMp4 == null) {
            mCommonAudioCodecMp4 = new CommonAudioCodecMp4();
        }
        return mCommonAudioCodecMp4;
    }

    /**
     * @param audioFilePath  音频未封装文件地址
     * @param videoFilePath  Camera录制采样数据文件地址
     * @param composeFilePath Audio/Camera 合成后文件地址
     *
     */
    public void mergeAacAndMp4(String audioFilePath, String videoFilePath, String composeFilePath) {
        try {
            Movie video = MovieCreator.build(videoFilePath);

            List<Track> videoTracks = video.getTracks();
            Track videoTrack = null;
            // Only the first track whose handler starts with "vide" is kept; every other track of
            // the video file, its own audio included, is left out of the result.
            for (Track videoTr : videoTracks) {
                if (videoTr.getHandler().startsWith("vide")) {
                    videoTrack = videoTr;
                    break;
                }
            }

            FileDataSourceImpl file = new FileDataSourceImpl(audioFilePath);
            // AACTrackImpl reads the file as a raw ADTS AAC stream, so audioFilePath must hold AAC
            // frames, not an MP4 container.
            AACTrackImpl aacTrack = new AACTrackImpl(file);

            Movie movie = new Movie();
            movie.addTrack(videoTrack);
            movie.addTrack(aacTrack);
            // The new Movie holds just these two tracks, video first, and DefaultMp4Builder lays
            // them out into one container.
            Container out = new DefaultMp4Builder().build(movie);
            FileOutputStream fos = new FileOutputStream(new File(composeFilePath));
            out.writeContainer(fos.getChannel());
            fos.close();
            // Success is reported only after the output stream is closed; any exception, parser
            // errors included, goes to composeFail with its message instead.
            if (onCompleteListener != null) {
                onCompleteListener.composeSuccess();
            }

        } catch (IOException ie) {
            ie.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(ie.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(ex.getMessage());
            }
        }
    }


    /**
     * @param composeMixAudioFile Audio M4a 合成后的Audio File名
     * @param videoFilePath  Camera录制采样数据文件地址
     * @param composeFilePath CameraAudio合成后地址
     *
     */
    public void mergeM4aAndMp4(String composeMixAudioFile, String videoFilePath, String composeFilePath) {
        try {
            Movie movie = MovieCreator.build(composeMixAudioFile);
            List<Track> audiotrackList = movie.getTracks();
            Track audioTrack = null;
            // Unlike mergeAacAndMp4, these loops match the handler exactly and do not break, so
            // when a file has several sound or video tracks the last one wins.
            for (Track aTrack : audiotrackList) {
                if ("soun".equals(aTrack.getHandler())) {
                    audioTrack = aTrack;
                }
            }

            Movie movie_video = MovieCreator.build(videoFilePath);
            List<Track> videoTracks = movie_video.getTracks();
            Track videoTrack = null;
            for (Track vTrack : videoTracks) {
                if ("vide".equals(vTrack.getHandler())) {
                    videoTrack = vTrack;
                }
            }

            Movie result = new Movie();
            result.addTrack(videoTrack);
            result.addTrack(audioTrack);
            Container out = new DefaultMp4Builder().build(result);
            final String fileName = composeFilePath;
            FileOutputStream fos = new FileOutputStream(new File(fileName));
            out.writeContainer(fos.getChannel());
            fos.close();
            if (onCompleteListener != null) {
                onCompleteListener.composeSuccess();
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(ie.getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (onCompleteListener != null) {
                onCompleteListener.composeFail(ex.getMessage());
            }
        }
    }

    /**
     * 给MP4添加字幕
     */
    public static void addTextSubtitles(String sourceVideo, String mergeVideo)
            throws IOException {

        Movie video = MovieCreator.build(sourceVideo);

        // The subtitle track is added beside the source's existing tracks, so all original tracks
        // stay in the output.
        TextTrackImpl subTitle1Track = new TextTrackImpl();
        subTitle1Track.getTrackMetaData().setLanguage("eng");
        // Five back-to-back cues, each 1000 long, run from 0 to 5000 and count down from "Five" to
        // "one"; a last cue holding a single space covers 5001 to 5002.
        subTitle1Track.getSubs().add(
                new TextTrackImpl.Line(0, 1000, "Five"));
        subTitle1Track.getSubs().add(
                new TextTrackImpl.Line(1000, 2000, "Four"));
        subTitle1Track.getSubs().add(
                new TextTrackImpl.Line(2000, 3000, "Three"));
        subTitle1Track.getSubs().add(
                new TextTrackImpl.Line(3000, 4000, "Two"));
        subTitle1Track.getSubs().add(
                new TextTrackImpl.Line(4000, 5000, "one"));
        subTitle1Track.getSubs().add(new TextTrackImpl.Line(5001, 5002, " "));

        video.addTrack(subTitle1Track);

        Container out = new DefaultMp4Builder().build(video);

        FileOutputStream fos = new FileOutputStream(new File(mergeVideo));
        out.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * 去掉MP4中的第一条音轨，并把结果写到目标路径
     */
    public static String extrAudioTrackByMp4(String sourceVideo, String audioPath) {
        try {
            long time1 = System.currentTimeMillis();
            // The first track whose handler starts with "soun" is removed from the track list, and
            // what remains is written to audioPath. The output therefore holds the other tracks,
            // not the removed sound track.
            Movie movie = MovieCreator.build(sourceVideo);

            List<Track> originalTraks = movie.getTracks();


            Track audioTrack = null;
            for (Track oTr : originalTraks) {
                if (oTr.getHandler().startsWith("soun")) {
                    audioTrack = oTr;
                    break;
                }
            }

            if (audioTrack != null) {
                originalTraks.remove(audioTrack);
            }

            Container newMp4 = new DefaultMp4Builder().build(movie);
            File audioFile = new File(audioPath);
            if (audioFile.exists()) {
                audioFile.delete();
            }
            FileOutputStream fos2 = new FileOutputStream(audioFile);
            newMp4.writeContainer(fos2.getChannel());
            fos2.close();
            CommonTimerUtil.getDistanceTime(time1);
            // audioPath comes back on success; any exception yields an empty string, so callers
            // must test for that.
            return audioPath;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 切割mp4文件; startTime and endTime are in milliseconds, and each track keeps the samples
     * that start in [startTime, endTime).
     */
    public void cropMp4(String inPutVideo, long startTime, long endTime, String outPathUrl) throws IOException {

        // Exact handler matches pick the video and audio tracks, the last of each kind winning;
        // both are cropped and added without a null check, so the input needs one of each.
        Movie movie = MovieCreator.build(inPutVideo);

        Track audioTrack = null;
        Track videoTrack = null;
        List<Track> originalTraks = movie.getTracks();
        for (Track oTr : originalTraks) {
            if ("vide".equals(oTr.getHandler())) {
                videoTrack = oTr;
            }
        }

        for (Track aTrack : originalTraks) {
            if ("soun".equals(aTrack.getHandler())) {
                audioTrack = aTrack;
            }
        }

        Movie result = new Movie();
        // CroppedTrack takes sample indices, so each track's times are turned into its own indices.
        result.addTrack(new AppendTrack(new CroppedTrack(videoTrack, sampleAt(videoTrack, startTime), sampleAt(videoTrack, endTime))));
        // Each track's bounds come from its own sample durations, so audio and video may start at
        // slightly different times when their sample boundaries do not fall on startTime.
        result.addTrack(new AppendTrack(new CroppedTrack(audioTrack, sampleAt(audioTrack, startTime), sampleAt(audioTrack, endTime))));

        Container out = new DefaultMp4Builder().build(result);

        FileOutputStream fos = new FileOutputStream(new File(outPathUrl));
        out.writeContainer(fos.getChannel());
        fos.close();
    }

    /**
     * The index of the first sample of track that starts at or after timeMs, or the sample count
     * when none does.
     */
    private static long sampleAt(Track track, long timeMs) {
        // Sums sample durations in timescale units until the running start time reaches timeMs.
        // Comparing time*1000 with timeMs*timescale avoids any division. Example: timescale 44100,
        // samples of 1024, timeMs 1000 gives a target of 44,100,000. After 43 samples time is
        // 44032, still below it; after 44 samples it is 45056, so 44 is returned. A timeMs of 0 or
        // less returns 0.
        long timescale = track.getTrackMetaData().getTimescale();
        long[] durations = track.getSampleDurations();
        long time = 0;
        int index = 0;
        while (index < durations.length && time * 1000 < timeMs * timescale) {
            time += durations[index];
            index++;
        }
        return index;
    }

    public void setOnCompleteListener(ComposeAudioMergeInterface onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * composeFail receives the exception's message, which may be null.
     */
    public interface ComposeAudioMergeInterface {
        void composeSuccess();

        void composeFail(String errorMessage);
    }
}
