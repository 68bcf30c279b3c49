/*
 * Shows one status item (text, an image, or a looping video) and shares it with the one app picked
 * by the "type_ss" extra. onCreate reads the extras, reveals the matching content view and share
 * button, and registers one click handler for all buttons. onClick routes by content kind. Text
 * goes out directly in a SEND intent, video is downloaded by sharefile through PRDownloader, and
 * images are fetched by DownloadTask, which shareimages starts. Both download paths write into a
 * "Statusupload" folder on external storage and then attach FileProvider URIs. Image data comes
 * from the static StatusAdapter_New.mStatus_imagesTemp list, and fram is a loading overlay shown
 * while downloads run.
 */
package com.lanvedor.earn.status.Activity.New_UI;

import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.lanvedor.earn.status.Adapter.New_Adapter.StatusAdapter_New;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener so the back button and the three share buttons, registered at
 * the end of onCreate, all go through the one onClick switch.
 */
public class StatusSeen_Activity extends AppCompatActivity implements View.OnClickListener {

    FrameLayout fram;
    ImageView image_data;
    TextView txt;
    ImageView img_back;
    RelativeLayout RR_video;
    VideoView videoView;
    ImageView img_whatsapp;
    ImageView img_insta;
    /**
     * Content kind read from the intent; onCreate and onClick act only on "text", "image" or
     * "video", and any other value shows and shares nothing.
     */
    String type = "";
    String text = "";
    String str_image = "";
    String str_video_uri = "";
    /**
     * sharefile passes this authority to FileProvider.getUriForFile, while DownloadTask passes
     * getPackageName() instead.
     */
    private static final String AUTHORITY = "com.lanvedor.earn.status";
    /**
     * Chooses the target app both for which button is shown and for where downloaded files go;
     * sharefile and onPostExecute compare it case-sensitively, unlike onCreate.
     */
    String type_ss = "";
    /**
     * Written by sharefile before the download starts and read again in its completion callback to
     * rebuild the file path, so a second call before completion replaces the name that callback
     * will use.
     */
    String fileName = "";
    ImageView img_facebook;
    String img_Desc = "";
    File statusUploadDir;
    /**
     * Holds the last bitmap saved by onPostExecute so that onDestroy can recycle it.
     */
    Bitmap bitmap = null;
    /**
     * Filled with every image URL from the static list on each image-share click and then handed
     * to shareimages.
     */
    List<String> imageArray = new ArrayList<>();
    private AsyncTask mMyTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_seen_);
        fram = (FrameLayout) findViewById(R.id.fram);
        image_data = findViewById(R.id.image_data);
        RR_video = findViewById(R.id.RR_video);
        videoView = findViewById(R.id.videoView);
        txt = findViewById(R.id.txt);
        img_back = findViewById(R.id.img_back);
        img_whatsapp = findViewById(R.id.img_whatsapp);
        img_insta = findViewById(R.id.img_insta);
        img_facebook = findViewById(R.id.img_facebook);
        Intent intent = getIntent();

        // Each extra is read as a String, and the branches below compare them by value.
        if (getIntent() != null) {
            text = intent.getStringExtra(Constants.text);
            type = intent.getStringExtra(Constants.type);
            type_ss = intent.getStringExtra("type_ss");
            img_Desc = intent.getStringExtra("img_Desc");

            // The literal string "null", not a null reference, shows the same button as
            // "Whatsapp". A value matching none of the three names makes no button visible here.
            if (type_ss.equals("null")) {
                img_whatsapp.setVisibility(View.VISIBLE);
            } else {
                if (type_ss.equalsIgnoreCase("Whatsapp")) {
                    img_whatsapp.setVisibility(View.VISIBLE);

                } else if (type_ss.equalsIgnoreCase("Instagram")) {
                    img_insta.setVisibility(View.VISIBLE);
                } else if (type_ss.equalsIgnoreCase("Facebook")) {
                    img_facebook.setVisibility(View.VISIBLE);
                }
            }

            // Exactly one of the text, image or video areas is made visible, chosen by type.
            if (type.equals("text")) {
                txt.setVisibility(View.VISIBLE);
                txt.setText(text);
            } else if (type.equals("image")) {

                // Only the first entry of the static list is previewed. Sharing later sends every
                // entry, and the logo drawable stands in while loading or on a load error.
                if (StatusAdapter_New.mStatus_imagesTemp != null) {
                    image_data.setVisibility(View.VISIBLE);

                    Glide.with(this)
                            .load(StatusAdapter_New
                                    .mStatus_imagesTemp
                                    .get(0)
                                    .getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.logo)
                                    .error(R.drawable.logo))
                            .into(image_data);
                }
            } else if (type.equals("video")) {

                RR_video.setVisibility(View.VISIBLE);
                // The video URI comes from the intent extra, unlike images, and is kept in
                // str_video_uri so the share buttons can download it later.
                str_video_uri = intent.getStringExtra(Constants.video);
                RR_video.setBackgroundResource(R.color.colorBlack);
                Uri uri = Uri.parse(str_video_uri);
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.start();

                // Restarting on completion makes the video loop for as long as the screen is open.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        videoView.start();
                    }
                });
            }
        }

        img_back.setOnClickListener(this);
        img_whatsapp.setOnClickListener(this);
        img_insta.setOnClickListener(this);
        img_facebook.setOnClickListener(this);
    }

    /**
     * After the default back handling, a new Home_Activity is started and this one finished. The
     * back image calls this too, so both ways lead to Home_Activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, Home_Activity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        // The three share cases repeat the same steps and differ only in the package set for text.
        // For video and images, the receiving app is chosen later by type_ss, not by which button
        // was tapped. The two normally agree because onCreate shows only the button that matches
        // type_ss.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_facebook:

                if (type.equals("text")) {

                    // setPackage limits the SEND intent to one package, so when that package is
                    // missing startActivity throws ActivityNotFoundException, which is caught and
                    // shown as a toast.
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt.getText().toString());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (type.equals("video")) {

                    System.out.println("str_video_uri " + str_video_uri + "type " + type);
                    sharefile(str_video_uri);

                } else if (type.equals("image")) {

                    // Copies every URL in the static list, in order, before starting the download.
                    for (int k = 0; k < StatusAdapter_New.mStatus_imagesTemp.size(); k++) {
                        imageArray.add(StatusAdapter_New.mStatus_imagesTemp.get(k).getImage());
                    }
                    shareimages(imageArray);
                }
                break;
            case R.id.img_insta:

                if (type.equals("text")) {

                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.instagram.android");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt.getText().toString());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (type.equals("video")) {

                    System.out.println("str_video_uri " + str_video_uri + "type " + type);
                    sharefile(str_video_uri);

                } else if (type.equals("image")) {

                    for (int k = 0; k < StatusAdapter_New.mStatus_imagesTemp.size(); k++) {
                        imageArray.add(StatusAdapter_New.mStatus_imagesTemp.get(k).getImage());
                    }

                    shareimages(imageArray);
                }

                break;
            case R.id.img_whatsapp:
                if (type.equals("text")) {

                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.lanvedor");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, txt.getText().toString());
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                } else if (type.equals("video")) {

                    System.out.println("str_video_uri " + str_video_uri + "type " + type);
                    sharefile(str_video_uri);

                } else if (type.equals("image")) {

                    for (int k = 0; k < StatusAdapter_New.mStatus_imagesTemp.size(); k++) {
                        imageArray.add(StatusAdapter_New.mStatus_imagesTemp.get(k).getImage());
                    }
                    shareimages(imageArray);
                }
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * turned into false. It relies on Home_Activity.mContext having been set.
     */
    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = Home_Activity.mContext.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Creates the "Statusupload" folder if needed, names the file by the current minute, downloads
     * videoUri into it and shares the result when the download completes. Only the video branch of
     * onClick calls this, so the name ends in .mp4 there.
     */
    private void sharefile(final String videoUri) {
        File f = new File(Environment.getExternalStorageDirectory(), "Statusupload");
        if (!f.exists()) {
            f.mkdirs();
        }
        if (type.equals("video")) {

            // The quoted part is a literal in the pattern, so the name is twelve digits of year to
            // minute followed by ".mp4". Two downloads in the same minute get the same name.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm'.mp4'");
            Date now = new Date();
            fileName = formatter.format(now);

        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm'.png'");
            Date now = new Date();
            fileName = formatter.format(now);
        }

        // The overlay is shown on start or resume and hidden on pause, completion and error;
        // cancel leaves it as it is.
        PRDownloader.download(videoUri, f.getAbsolutePath().toString(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        fram.setVisibility(View.VISIBLE);
                    }
                }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                fram.setVisibility(View.GONE);
            }
        }).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(com.downloader.Progress progress) {
                // Integer arithmetic: 5,000 of 20,000 bytes gives 5,000 × 100 / 20,000 = 25.
                long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                fram.setVisibility(View.GONE);
                // The file is located again from f and fileName, turned into a content URI, and
                // sent with a read grant so the receiving app can open it. The "null" value again
                // goes the same way as "Whatsapp".
                if (type_ss.equals("Whatsapp") || type_ss.equals("null")) {

                    if (isPackageExisted("com.lanvedor")) {
                        Uri url = FileProvider.getUriForFile(StatusSeen_Activity.this,
                                AUTHORITY,
                                new File(f.getAbsoluteFile() + File.separator + fileName));


                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("*/*");
                        share.setPackage("com.lanvedor");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, url);
                        startActivity(Intent.createChooser(share, "Share Image using"));
                    } else {
                        Toast.makeText(StatusSeen_Activity.this, "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (type_ss.equals("Instagram")) {

                        if (isPackageExisted("com.instagram.android")) {
                            Uri url = FileProvider.getUriForFile(StatusSeen_Activity.this,
                                    AUTHORITY,
                                    new File(f.getAbsoluteFile() + File.separator + fileName));


                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("*/*");
                            intent.setPackage("com.instagram.android");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, url);
                            startActivity(Intent.createChooser(intent, "Share Image using"));
                        } else {
                            Toast.makeText(StatusSeen_Activity.this, "Instagram is not installed", Toast.LENGTH_SHORT).show();
                        }

                    } else if (type_ss.equals("Facebook")) {
                        if (isPackageExisted("com.facebook.katana")) {
                            Uri url = FileProvider.getUriForFile(StatusSeen_Activity.this,
                                    AUTHORITY,
                                    new File(f.getAbsoluteFile() + File.separator + fileName));


                            // This branch uses a custom story action string in place of
                            // ACTION_SEND, still limited to one package and wrapped in a chooser.
                            Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
                            intent.setType("*/*");
                            intent.setPackage("com.facebook.katana");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, url);
                            startActivity(Intent.createChooser(intent, "Share Image using"));
                        } else {
                            Toast.makeText(StatusSeen_Activity.this, "Instagram is not installed", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }

            @Override
            public void onError(com.downloader.Error error) {
                // On a failed download only the overlay is hidden; nothing is shared and no
                // message is shown.
                fram.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Empties the "Statusupload" folder, sets a timestamp fileName and starts DownloadTask. The
     * saved images are named by position, not by this fileName.
     */
    private void shareimages(List<String> imageUrls) {

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload");
        if (dir.isDirectory()) {
            // Deletes each entry so that the later listing in onPostExecute sees only this batch.
            String[] children = dir.list();
            for (int k = 0; k < children.length; k++) {
                new File(dir, children[k]).delete();
            }
        }

        // File.delete removes a directory only once it is empty, which the loop above arranged,
        // and mkdir then makes it again.
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            dir.delete();
            dir.mkdir();
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        Date now = new Date();
        fileName = formatter.format(now);
        // Runs the download off the main thread; the overlay appears in onPreExecute.
        mMyTask = new DownloadTask().execute(imageUrls);
    }

    /**
     * Returns null for a malformed string after printing the stack trace, and doInBackground skips
     * such entries.
     */
    protected URL stringToURL(String urlString) {
        try {
            URL url = new URL(urlString);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Custom method to save a bitmap into external storage
    protected Uri saveImageToInternalStorage(Bitmap bitmap, int position) {
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(Home_Activity.mContext.getApplicationContext());

        // The image goes to external storage under "Statusupload" and sets statusUploadDir, which
        // onPostExecute later lists. Names depend only on position ("UniqueFileName0.jpg",
        // "UniqueFileName1.jpg", ...), so a new batch overwrites the same names. Quality is 100.
        // The returned Uri is parsed from the bare path, without a scheme, and is null if the file
        // was not written.
        statusUploadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload");

        // Create a directory for imageDir
        if (!statusUploadDir.exists()) {
            // mkdirs also creates any missing parent folders, and its result is not checked.
            statusUploadDir.mkdirs();
        }
        // Create a file to save the image
        File file = new File(statusUploadDir, "UniqueFileName" + position + ".jpg");

        // JPEG at quality 100 into the file. An IOException is only printed, and the method goes
        // on to the existence check below.
        try {
            // Get the file output stream
            OutputStream stream = new FileOutputStream(file);

            // Compress bitmap
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            // Flush the stream
            stream.flush();

            // Close stream
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Parse the saved file path to uri
        Uri savedImageURI = null;

        if (file.exists()) {
            savedImageURI = Uri.parse(file.getAbsolutePath());
        }

        return savedImageURI;
    }

    /**
     * Frees the last saved bitmap and pauses Glide requests tied to the application context once
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        Glide.with(getApplicationContext()).pauseRequests();
    }
    /**
     * Downloads and decodes the images in the background, then on the main thread saves them,
     * hides the overlay and sends one share intent.
     */
    private class DownloadTask extends AsyncTask<List<String>, Integer, List<Bitmap>> {

        @Override
        protected void onPreExecute() {
            fram.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Bitmap> doInBackground(List<String>... params) {

            List<Bitmap> bitmaps = new ArrayList<>();

            HttpURLConnection conn = null;
            // Iterates the static list rather than the params. A malformed URL, a failed download
            // or an image that does not decode is skipped, so indices shift. With three URLs and
            // the second failing, result index 1 holds the third image, saved as "UniqueFileName1.jpg".
            for (int position = 0; position < StatusAdapter_New.mStatus_imagesTemp.size(); position++) {
                String str_url = StatusAdapter_New.mStatus_imagesTemp.get(position).getImage();
                // Convert the url string to url object
                URL url = stringToURL(str_url);
                if (url == null) continue;
                // One HttpURLConnection per URL, disconnected in finally whether decoding succeeds
                // or not.
                try {
                    // Get the internet connection
                    conn = (HttpURLConnection) url.openConnection();

                    // Connect to the network resource
                    conn.connect();

                    // Get the input stream
                    InputStream is = conn.getInputStream();

                    Bitmap decoded = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    if (decoded != null) bitmaps.add(decoded);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Disconnect the http url connection
                    conn.disconnect();
                }

                // Cancellation is checked after each image, so a cancel stops the loop between
                // downloads, not during one.
                if (isCancelled()) break;
            }
            return bitmaps;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(List<Bitmap> result) {

            // Saves each decoded bitmap under its index in result, leaving the bitmap field
            // pointing at the last one.
            for (int k = 0; k < result.size(); k++) {
                bitmap = result.get(k);
                // Save the downloaded bitmap to storage
                Uri uri = saveImageToInternalStorage(bitmap, k);
                System.out.println("imagemultiple " + uri);
            }
            String[] imageList = null;
            // Shares whatever the folder lists, not the URIs just returned. The folder was emptied
            // (and made) beforehand in shareimages for this reason. statusUploadDir is set only by
            // saveImageToInternalStorage, so it is still null when no image was saved.
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload");
            imageList = directory.list();
            Log.i("imagelist", imageList.toString());
            // The overlay goes also when the folder is empty: nothing is shared then.
            fram.setVisibility(View.GONE);
            // With an empty listing no intent is sent. Otherwise type_ss picks the target just as
            // in sharefile.
            if (imageList.length > 0) {
                if (type_ss.equals("Whatsapp") || type_ss.equals("null")) {
                    if (isPackageExisted("com.lanvedor")) {
                        //  share intent
                        Intent share = new Intent();
                        // ACTION_SEND_MULTIPLE carries the list of URIs in EXTRA_STREAM and the
                        // description from img_Desc as EXTRA_TEXT.
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putExtra(android.content.Intent.EXTRA_TEXT, img_Desc);
                        share.setType("image/jpeg");
                        share.setPackage("com.lanvedor");


                        //arraylist of uri
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (String filename : imageList) {
                            // Each listed name is joined to statusUploadDir, and only files that
                            // exist become content URIs under the getPackageName() authority.
                            File filepath = new File(statusUploadDir.getAbsolutePath() + "/" + filename);
                            if (filepath.exists()) {
                                Uri uri = FileProvider.getUriForFile(StatusSeen_Activity.this, getPackageName(), filepath);
                                uris.add(uri);
                            }
                        }
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        startActivity(share);
                    } else {
                        Toast.makeText(StatusSeen_Activity.this, "Whatsapp is not install in this device.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    if (type_ss.equals("Instagram")) {
                        if (isPackageExisted("com.instagram.android")) {
                            // A single-item ACTION_SEND is built here, with the same description
                            // text.
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, img_Desc);
                            shareIntent.setType("image/jpeg");
                            shareIntent.setPackage("com.instagram.android");


                           // extract directory listing and convert to uri
                            ArrayList<Uri> uris = new ArrayList<>();
                            for (String filename : imageList) {
                                File filepath = new File(statusUploadDir.getAbsolutePath() + "/" + filename);
                                if (filepath.exists()) {
                                    Uri uri = FileProvider.getUriForFile(StatusSeen_Activity.this, getPackageName(), filepath);
                                    uris.add(uri);
                                }
                            }


// Only the last image is shared to Instagram
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(uris.size() - 1));

                            startActivity(shareIntent);

                        } else {
                            Toast.makeText(StatusSeen_Activity.this, "Instagram is not install in this device.", Toast.LENGTH_SHORT).show();
                        }

                    } else if (type_ss.equals("Facebook")) {
                        if (isPackageExisted("com.facebook.katana")) {

                            //  share intent
                            Intent share = new Intent("com.facebook.stories.ADD_TO_STORY");

                            // setFlags replaces every flag with the read grant. The setAction on
                            // the next line replaces the story action given to the constructor, so
                            // this intent goes out as ACTION_SEND_MULTIPLE.
                            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            share.setAction(Intent.ACTION_SEND_MULTIPLE);
                            share.putExtra(android.content.Intent.EXTRA_TEXT, img_Desc);
                            share.setType("image/jpeg");
                            share.setPackage("com.facebook.katana");


                            ArrayList<Uri> uris = new ArrayList<>();
                            for (String filename : imageList) {
                                File filepath = new File(statusUploadDir.getAbsolutePath() + "/" + filename);
                                if (filepath.exists()) {
                                    Uri uri = FileProvider.getUriForFile(StatusSeen_Activity.this, getPackageName(), filepath);
                                    uris.add(uri);
                                }
                            }
                            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity(share);
                        } else {
                            Toast.makeText(StatusSeen_Activity.this, "Facebook is not install in this device.", Toast.LENGTH_SHORT).show();
                        }


                    }
                }
            }

        }

        /**
         * When the task is cancelled, AsyncTask calls this instead of onPostExecute, so nothing is
         * saved or shared.
         */
        @Override
        protected void onCancelled() {
        }
    }
}
