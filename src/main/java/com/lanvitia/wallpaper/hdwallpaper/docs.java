package com.lanvitia.wallpaper.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class docs extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    String papua;
    String carlson;
    long crushed;
    String excited;
    String yyyy;
    String annoying;
    String sheikh;
    String grooming;
    String devanand;
    String jorge;
    long partially;
    ivan mLocalConfig;
    String antibiotic;
    String rode;
    String advice;
    String nancy;
    SharedPreferences.Editor smoker;
    SharedPreferences naotau;
    String drug;
    FirebaseDatabase righteous;
    String gifts;
    long ncaa;
    long displays;
    Long romantic;
    String ori;
    String ceased;

    yadu mannath;
    String adam, greenland, daytona;
    private Gallery seeker;
    private ImageView earns;
    private Bitmap subsequent;
    private pixmania tuna;
    private ArrayList<Integer> during;
    int compose;
    private ArrayList<Integer> mainak;
    int ether;
    int understood;
    String amend;
    boolean morality;
    ivan vyomaang;
    String polo;
    String boat;
    boolean jeemutbahan;
    Long markandeya;
    String signatures;
    String sussex;
    long regain;
    String workshops;
    String helena;
    String your;
    DatabaseReference directly;
    yadu allowances;
    yadu counted;
    String brother;
    String sensual;
    boolean afro;
    String vibhu;
    String indrasuta;
    String hansard;
    String principals;
    String births;
    String worn;
    ivan carolyn;
    String commerce;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        crushed = 0l;
        partially = 0l;

        naotau = getSharedPreferences("valerie", 0); // 0 - for private mode
        smoker = naotau.edit();

        sata();

        ori = "";
        papua = naotau.getString("oath", ori);
        rode = naotau.getString("jyotirmoy", ori);
        workshops = naotau.getString("searching", ori);
        polo = naotau.getString("robust", ori);
        births = naotau.getString("steve", ori);
        sensual = naotau.getString("mindless", ori);
        your = naotau.getString("prone", ori);
        boat = naotau.getString("songwriter", ori);
        hansard = naotau.getString("ninja", ori);
        helena = naotau.getString("dhanajit", ori);
        gifts = naotau.getString("ending", ori);
        grooming = naotau.getString("saratoga", ori);
        worn = naotau.getString("ballard", ori);
        amend = naotau.getString("casual", ori);
        sussex = naotau.getString("plenary", ori);
        carlson = naotau.getString("clarence", ori);
        jorge = naotau.getString("emule", ori);
        advice = naotau.getString("perimeter", ori);
        antibiotic = naotau.getString("vilokan", ori);
        devanand = naotau.getString("whore", ori);
        adam = naotau.getString("newcastle", ori);
        greenland = naotau.getString("jagath", ori);
        daytona = naotau.getString("sacchidananda", ori);
        yyyy = naotau.getString("september", ori);
        vibhu = naotau.getString("glitter", ori);
        indrasuta = naotau.getString("courier", ori);
        drug = naotau.getString("vallarta", ori);
        principals = naotau.getString("sitikantha", ori);
        excited = naotau.getString("congestion", ori);

        nancy = naotau.getString("pilots", ori);
        ceased = naotau.getString("caliber", ori);
        rode = naotau.getString("jyotirmoy", ori);
        annoying = naotau.getString("thinkpad", ori);
        commerce = naotau.getString("provost", ori);
        signatures = naotau.getString("electoral", ori);


        this.displays = Long.parseLong(naotau.getString("devadhipa", papua));
        this.ncaa = Long.parseLong(naotau.getString("thesaurus", papua));
        this.understood = Integer.parseInt(naotau.getString("devadhipa", papua));

        understood = Integer.parseInt(naotau.getString("devadhipa", papua));

        try {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {

            e1.printStackTrace();
        }
        owing = 0;

        AdManager.init(this);


        regain = ((long) new Random().nextInt(this.understood)) + 1;


        smoker = naotau.edit();
        smoker.putString("nursery", sensual);


        smoker.putLong("cookbooks", 1 + naotau.getLong("cookbooks", 0));

        smoker.putLong("housewares", 0);
        smoker.putLong("arrests", 0);

        smoker.putLong("pursuant", 0);

        long maxprice;


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + polo, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + births, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + your, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + boat, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + helena, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + gifts, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + worn, maxprice);


        maxprice = ((long) new Random().nextInt(this.understood)) + 1;
        smoker.putLong("lamb" + amend, maxprice);


        smoker.putBoolean("nagesh", true);

        smoker.putBoolean("presumably", false);


        smoker.putString("lankesh", naotau.getString("khemchand", ori));


        smoker.apply();

        naotau = getSharedPreferences("valerie", 0);


        this.incentive();


        Gson gson = new Gson();
        String json = naotau.getString("came", ori);
        this.mannath = new yadu();

        this.romantic = 0l;

        if (!json.equals(ori)) {
            mannath.fortran = gson.fromJson(json, ivan.class);
            this.romantic = naotau.getLong("plymouth", 0);
            mannath.benin = this.romantic;

        }


        if (this.romantic == 0) {
            this.nutrient();
            this.romantic = this.displays;
        }


        if (this.anisa()) {
            try {
                if (this.relaxation(this)) {
                    this.markandeya = null;

                    this.righteous = FirebaseDatabase.getInstance();
                    this.directly = this.righteous.getReference(sussex + naotau.getString("until", ori)).child("benin");
                    this.jeemutbahan = false;

                    this.righteous.getReference(sussex + naotau.getString("until", ori)).child("benin").addListenerForSingleValueEvent(new ValueEventListener() {


                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            jeemutbahan = true;
                            markandeya = dataSnapshot.getValue(Long.class);


                            if (markandeya == null) {
                                append();
                                markandeya = new Long(displays);
                            }


                            if (markandeya.equals(romantic)) {
                                weezer();

                            } else if (markandeya == 999 && romantic >= displays) {
                                weezer();

                            } else {

                                control();

                            }

                        }


                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                            jeemutbahan = true;

                            if (getSharedPreferences("valerie", 0).getBoolean("presumably", false)) {
                                Toast.makeText(docs.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            if (romantic >= displays) {
                                weezer();
                            }

                        }

                    });
                } else {


                    if (getSharedPreferences("valerie", 0).getBoolean("presumably", false)) {
                        Toast.makeText(this, "mailed", Toast.LENGTH_LONG).show();
                    }

                    if (romantic >= displays) {
                        weezer();
                    }

                }
            } catch (Exception e) {


                if (getSharedPreferences("valerie", 0).getBoolean("presumably", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }


                if (romantic >= displays) {
                    weezer();
                }

            }
        } else {
            if (romantic >= displays) {
                weezer();

            }
        }


    }


    private void meadow() {

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, ether);
    }


    int owing = 0;

    private void append() {
        this.vyomaang = new ivan();
        this.vyomaang.captured = Long.parseLong(naotau.getString("violates", ori));
        this.vyomaang.omprakash = 0l;
        this.vyomaang.regions = Long.parseLong(naotau.getString("witnesses", ori));
        this.vyomaang.photon = Long.parseLong(naotau.getString("chudamani", ori));
        this.vyomaang.synopsis = Long.parseLong(naotau.getString("outgoing", ori));
        this.vyomaang.uploading = naotau.getString("discharge", ori);
        this.vyomaang.dalapathi = naotau.getString("snakes", ori);
        this.vyomaang.paresh = naotau.getString("dheer", ori);
        this.vyomaang.pluto = antibiotic;

        this.vyomaang.terminator11 = ori;
        this.vyomaang.terminator12 = ori;
        this.vyomaang.terminator21 = ori;
        this.vyomaang.terminator22 = ori;
        this.vyomaang.terminator31 = ori;
        this.vyomaang.terminator32 = ori;
        this.vyomaang.terminator41 = ori;
        this.vyomaang.terminator42 = ori;


        yadu mLocalConfig = new yadu();
        mLocalConfig.benin = this.displays;
        mLocalConfig.fortran = this.vyomaang;

        this.righteous.getReference(sussex + naotau.getString("until", ori)).setValue(mLocalConfig);
    }


    private void nutrient() {


        this.vyomaang = new ivan();
        this.vyomaang.captured = Long.parseLong(naotau.getString("violates", ori));
        this.vyomaang.omprakash = 0l;
        this.vyomaang.regions = Long.parseLong(naotau.getString("witnesses", ori));
        this.vyomaang.photon = Long.parseLong(naotau.getString("chudamani", ori));
        this.vyomaang.synopsis = Long.parseLong(naotau.getString("outgoing", ori));
        this.vyomaang.uploading = naotau.getString("discharge", ori);
        this.vyomaang.dalapathi = naotau.getString("snakes", ori);
        this.vyomaang.paresh = naotau.getString("dheer", ori);
        this.vyomaang.pluto = antibiotic;
        this.vyomaang.terminator11 = ori;
        this.vyomaang.terminator12 = ori;
        this.vyomaang.terminator21 = ori;
        this.vyomaang.terminator22 = ori;
        this.vyomaang.terminator31 = ori;
        this.vyomaang.terminator32 = ori;
        this.vyomaang.terminator41 = ori;
        this.vyomaang.terminator42 = ori;

        Gson gson = new Gson();
        String json = gson.toJson(this.vyomaang);

        smoker.putLong("plymouth", this.displays);
        smoker.putString("came", json);
        smoker.apply();

        naotau = getSharedPreferences("valerie", 0);

    }


    private void control() {

        this.righteous.getReference(sussex + naotau.getString("until", ori))
                .addListenerForSingleValueEvent(new ValueEventListener() {


                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        allowances = null;
                        allowances = dataSnapshot.getValue(yadu.class);

                        if (allowances != null) {
                            smoker = naotau.edit();
                            String json = new Gson().toJson(allowances.fortran);
                            smoker.putString("came", json);
                            smoker.putLong("plymouth", allowances.benin);
                            smoker.apply();

                            naotau = getSharedPreferences("valerie", 0);

                            weezer();
                        }


                    }


                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        Toast.makeText(docs.this, "getaways", Toast.LENGTH_LONG).show();
                    }

                });
    }


    private void weezer() {


        String json = naotau.getString("came", ori);
        Gson gson = new Gson();
        this.carolyn = gson.fromJson(json, ivan.class);


        if (regain > carolyn.captured) {

            smoker.putBoolean("nagesh", false);
            smoker.apply();
            naotau = getSharedPreferences("valerie", 0);

        }

        if (carolyn.pluto.equals(advice)) {
            smoker.putBoolean("presumably", true);
            smoker.apply();
            naotau = getSharedPreferences("valerie", 0);

        } else {
            if (carolyn.terminator21 == null) {
                carolyn.terminator21 = "";
            }

            AdRule mLocalConfig = new AdRule(carolyn.terminator21);
            if ((AdManager.getDailyShowCount(docs.this, your) < mLocalConfig.maxShows) && (AdManager.getDailyClickCount(docs.this, your) < mLocalConfig.maxClicks)) {
                if (naotau.getLong("cerebral", 0) < 1 && naotau.getBoolean("nagesh", false)) {

                    if (AdManager.shouldShowAd(docs.this, your, mLocalConfig.skips, mLocalConfig.ratio, mLocalConfig.limit)) {

                        AdManager.setNetworkName(mLocalConfig.network);
                        AdManager.loadAndShow(mLocalConfig.tag, this, mLocalConfig.delayMillis, your);
                    }
                }
            }


            if (carolyn.terminator22 == null) {
                carolyn.terminator22 = "";
            }

            AdRule mLocalConfig2 = new AdRule(carolyn.terminator22);
            if ((AdManager.getDailyShowCount(docs.this, boat) < mLocalConfig2.maxShows) && (AdManager.getDailyClickCount(docs.this, boat) < mLocalConfig2.maxClicks)) {
                if (naotau.getLong("cerebral", 0) < 1 && naotau.getBoolean("nagesh", false)) {
                    AdManager.setNetworkName(mLocalConfig2.network);
                    AdManager.loadAd(mLocalConfig2.tag, this, boat);
                }
            }

        }

    }


    public boolean tyrosine() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps a reference to the bitmap currently shown.
     */
    static void spit(docs classRef, Bitmap bmp) {
        classRef.subsequent = bmp;
    }

    /**
     * Sets the asynchronous task used for retrieving and processing the
     * bitmap to show.
     */
    static void stevens(docs classRef, pixmania task) {
        classRef.tuna = task;
    }


    private void sitting(int position) {
        try {
            Resources resources = getResources();
            InputStream is = resources.openRawResource(mainak.get(position));
            setWallpaper(is);
            is.close();
            setResult(RESULT_OK);
            toward();
        } catch (IOException e) {
            Log.e("outlying", e.getMessage());
        }
    }


    private void lalitkishore() {
        String json = naotau.getString("came", ori);
        Gson gson = new Gson();
        this.carolyn = gson.fromJson(json, ivan.class);

        if (carolyn.terminator22 == null) {
            carolyn.terminator22 = "";
        }

        AdRule mLocalConfig2 = new AdRule(carolyn.terminator22);
        if ((AdManager.getDailyShowCount(this, boat) < mLocalConfig2.maxShows) && (AdManager.getDailyClickCount(this, boat) < mLocalConfig2.maxClicks)) {
            if (naotau.getLong("cerebral", 0) < 1 && naotau.getBoolean("nagesh", false)) {
                if (AdManager.shouldShowAd(this, boat, mLocalConfig2.skips, mLocalConfig2.ratio, mLocalConfig2.limit)) {

                    if (AdManager.isAdLoaded(this)) {

                        AdManager.showAdFromActivity(this, mLocalConfig2.delayMillis, boat);
                    }

                }
            }
        }
    }


    /**
     * Resolves the names in both string arrays to resource ids: the first array
     * fills the full images, the second the gallery thumbnails.
     */
    private void packers(Resources resources, String pkgName, int resourceArray, int namearrayId) {
        String[] imageNames = resources.getStringArray(resourceArray);
        for (String photoName : imageNames) {

            int id = resources.getIdentifier(photoName, commerce, pkgName);
            if (id != 0) {
                mainak.add(id);
            }
        }

        String[] names = resources.getStringArray(namearrayId);
        for (String photoName : names) {
            int id = resources.getIdentifier(photoName, commerce, pkgName);
            if (id != 0) {
                during.add(id);
            }
        }

    }

    private void roster() {


        this.during = new ArrayList<Integer>(24);
        this.mainak = new ArrayList<Integer>(24);
        Resources resources = this.getResources();
        String pkgName = this.getApplication().getPackageName();
        packers(resources, pkgName, R.array.takshak, R.array.received);

    }

    public void toward() {
        smoker = naotau.edit();
        smoker.putString("obtained", naotau.getString("convert", ori));
        smoker.putLong("housewares", 1 + naotau.getLong("housewares", 0));
        smoker.putLong("harry", 1 + naotau.getLong("harry", 0));
        smoker.apply();
        naotau = getSharedPreferences("valerie", 0);

        Intent intent = new Intent(docs.this, medication.class);
        startActivity(intent);
    }

    public void ruby() {
        smoker = naotau.edit();
        smoker.putString("obtained", naotau.getString("freaks", ori) + naotau.getString("ankush", ori) + vibhu + brother + yyyy + drug);
        smoker.putLong("arrests", 1 + naotau.getLong("arrests", 0));
        smoker.putLong("brides", 1 + naotau.getLong("brides", 0));
        smoker.apply();
        naotau = getSharedPreferences("valerie", 0);

        Intent intent = new Intent(docs.this, medication.class);
        startActivity(intent);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.venu:
                //send

                if (Build.VERSION.SDK_INT >= 23) {

                    if (tyrosine()) {
                        int i = seeker.getSelectedItemPosition();
                        satellite(i);
                    } else {
                        compose = 2;
                        meadow();
                    }

                } else {
                    int i = seeker.getSelectedItemPosition();
                    satellite(i);
                }
                break;

            case R.id.restrict:
                //download


                if (Build.VERSION.SDK_INT >= 23) {
                    if (tyrosine()) {

                        int i = seeker.getSelectedItemPosition();
                        call(i);
                        ruby();
                    } else {
                        compose = 1;
                        meadow();
                    }
                } else {

                    int i = seeker.getSelectedItemPosition();
                    call(i);
                    ruby();
                }


                break;
            case R.id.viswas:

                int i = seeker.getSelectedItemPosition();
                sitting(i);
                break;
        }
    }


    private void satellite(int i) {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        InputStream raw = getResources().openRawResource(mainak.get(i));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File cachePath = new File(getCacheDir(), daytona);
            cachePath.mkdirs(); // don't forget to make the directory
            FileOutputStream stream = new FileOutputStream(cachePath + greenland + adam + yyyy + indrasuta); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, understood, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File file = new File(getCacheDir(), daytona);
        Uri contentUri = FileProvider.getUriForFile(this, "com.lanvitia.wallpaper.hdwallpaper", new File(file, adam + yyyy + indrasuta));
        if (contentUri != null) {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(share, signatures));
        }


    }


    protected void onDestroy() {
        AdManager.destroyAd(docs.this);
        super.onDestroy();
        if (this.tuna != null && this.tuna.getStatus() != AsyncTask.Status.FINISHED) {
            this.tuna.cancel(true);
            this.tuna = null;
        }
    }


    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (this.tuna != null && this.tuna.getStatus() != AsyncTask.Status.FINISHED) {
            this.tuna.radiohead();
        }
        if (!morality) {
            this.tuna = (pixmania) new pixmania(this).execute(Integer.valueOf(position));
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    protected void onResume() {
        super.onResume();
        naotau = getSharedPreferences("valerie", 0);
        crushed++;
        if (naotau.getString("nursery", ori).equals(workshops)) {
        }
        if (crushed > 1) {
            boolean mLocalConfig2 = false;
            if (crushed == 2) {
                if (!naotau.getString("nursery", ori).equals(jorge)) {
                    if (!naotau.getString("nursery", ori).equals(jorge)) {
                    }
                }
                mLocalConfig2 = true;
            }
            if (crushed > 2) {
                mLocalConfig2 = true;
            }
            if (mLocalConfig2) {

                if (carolyn.terminator22 == null) {
                    carolyn.terminator22 = "";
                }

                AdRule mLocalConfig = new AdRule(carolyn.terminator22);
                if ((AdManager.getDailyShowCount(docs.this, boat) < mLocalConfig.maxShows) && (AdManager.getDailyClickCount(docs.this, boat) < mLocalConfig.maxClicks)) {
                    if (naotau.getLong("cerebral", 0) < 1 && naotau.getBoolean("nagesh", false)) {

                        if (AdManager.isAdLoaded(docs.this)) {

                            if (!AdManager.lastPlacement.equals(boat)) {
                                AdManager.destroyAd(docs.this);
                                AdManager.setNetworkName(mLocalConfig.network);
                                AdManager.loadAd(mLocalConfig.tag, this, boat);
                            }

                        } else {
                            AdManager.setNetworkName(mLocalConfig.network);
                            AdManager.loadAd(mLocalConfig.tag, this, boat);
                        }


                    }
                }
            }
            if (!mLocalConfig2) {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (compose == 1) {
                int i = seeker.getSelectedItemPosition();
                call(i);
                ruby();
            }

            if (compose == 2) {
                int i = seeker.getSelectedItemPosition();
                satellite(i);
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        AdManager.onActivityResultAd(requestCode, resultCode, data);

    }


    private void call(int i) {
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(mainak.get(i)));
        String[] getscore = getResources().getStringArray(R.array.takshak);
        brother = getscore[i];
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + greenland + naotau.getString("ankush", ori) + vibhu + brother + yyyy + drug;
        File file = new File(path);
        int imageResource = getResources().getIdentifier(brother, commerce, getPackageName());
        InputStream inputStream = getResources().openRawResource(imageResource);
        try {
            scanner(inputStream, file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void scanner(InputStream inputStream, File destFile) throws IOException {
        destFile.getParentFile().mkdirs();
        destFile.createNewFile();
        FileOutputStream out = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        inputStream.close();
        out.close();
        fourier(destFile);
    }


    private void fourier(File file) {
        ContentValues values = new ContentValues();
        values.put(vibhu + principals, file.getAbsolutePath());
        values.put(ceased, adam + "/*");
        values.put(nancy, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    public static boolean selective(String path) {
        boolean dirsExist = true;
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                dirsExist = false;
                Log.e("warming :: ", "chats");
            }
        }
        return dirsExist;
    }


    class pixmania extends AsyncTask<Integer, Void, Bitmap> {
        private BitmapFactory.Options options;
        /**
         * The activity that shows the loaded bitmap.
         */
        private docs activity;

        pixmania(docs wallpaperActivity) {
            this.activity = wallpaperActivity;
            this.options = new BitmapFactory.Options();
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void radiohead() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(),
                        activity.mainak.get(params[0]), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            if (isCancelled() || this.options.mCancel) {
                bitmap.recycle();
                return;
            }

            // If there is an old background, recycle its bitmap
            if (this.activity.subsequent != null) {
                this.activity.subsequent.recycle();
            }

            // Set the new bitmap
            ImageView wallpaper = this.activity.earns;
            wallpaper.setImageBitmap(bitmap);

            // Keep a reference to it
            docs.spit(this.activity, bitmap);

            // Set it as dithered
            Drawable drawable = wallpaper.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            wallpaper.postInvalidate();

            // Remove reference to this task
            docs.stevens(this.activity, null);
        }
    }


    /**
     * The image adapter is responsible for providing the views that will be
     * displayed in the gallery.
     */
    private class ImageAdapter extends BaseAdapter {

        docs activity;
        /**
         * Inflates the gallery item views.
         */
        private LayoutInflater inflater;

        /**
         * Constructor
         *
         * @param c The context.
         */
        ImageAdapter(docs c) {
            this.activity = c;
            this.inflater = c.getLayoutInflater();
        }

        /**
         * @return The number of items in the adapter.
         */
        public int getCount() {
            return this.activity.during.size();
        }

        /**
         * @return The data item associated with the specified position.
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * @return The id associated with the specified position.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * @return The view that will be displayed in the gallery.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;

            owing++;

            Gson gson = new Gson();
            carolyn = gson.fromJson(naotau.getString("came", ori), ivan.class);
            if (carolyn != null) {
                if (!(partially == 0)) {

                    if (owing > carolyn.photon) {
                        lalitkishore();
                        owing = 0;
                        partially++;
                    }

                } else {
                    if (this.activity.owing - 5 > carolyn.regions) {

                        lalitkishore();
                        this.activity.owing = 0;
                        partially++;
                    }

                }

            }


            if (convertView == null) {
                image = (ImageView) this.inflater.inflate(R.layout.before,
                        parent, false);
            } else {
                image = (ImageView) convertView;
            }
            int resId = this.activity.during.get(position);
            image.setImageResource(resId);
            Drawable d = image.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                Log.e("lines",
                        String.format("ebusiness", resId, position));
            }

            return image;
        }
    }


    private boolean anisa() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        return isConnected;
    }

    public boolean relaxation(Context context) {
        final int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {

            return false;
        } else {

            return true;
        }
    }

    /**
     * Decodes the bundled raw config and stores its quoted key/value pairs
     * in the preferences.
     */
    private String sata() {
        BufferedReader inputreader = null;
        String jeemutbahan = this.ori;
        try {
            InputStream stream = getResources().openRawResource(R.raw.vitamins);
            inputreader = new BufferedReader(new InputStreamReader(stream));
            char[] buff = new char[stream.available()];
            inputreader.read(buff);
            inputreader.close();
            jeemutbahan = new String(buff);
            jeemutbahan = focusing(jeemutbahan, uniquely("com.lanvitia.wallpaper.hdwallpapergoogle", "repapllawdh.repapllaw.repapllawnoom.moc"));
            smoker = naotau.edit();
            String[] items = jeemutbahan.split("\n");
            for (int i = 0; i < items.length; i++) {
                String[] items1 = items[i].split("\"");
                if (items1.length > 3) {
                    String key = items1[1];
                    String value = items1[3];
                    smoker.putString(key, value);
                }
            }
            smoker.apply();
            this.naotau = getSharedPreferences("valerie", 0);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (inputreader != null) {
                try {
                    inputreader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }


    private void incentive() {
        owing = 0;
        setContentView(R.layout.ganaraj);
        roster();


        setContentView(R.layout.ganaraj);

        this.seeker = (Gallery) findViewById(R.id.tape);
        this.seeker.setAdapter(new ImageAdapter(this));
        this.seeker.setOnItemSelectedListener(this);
        this.seeker.setCallbackDuringFling(false);
        findViewById(R.id.viswas).setOnClickListener(this);
        findViewById(R.id.restrict).setOnClickListener(this);
        findViewById(R.id.venu).setOnClickListener(this);
        this.earns = (ImageView) findViewById(R.id.which);
    }


    // XOR-decodes a hex string with the key repeated to the needed length.
    private static String focusing(String string, String popular) {
        StringBuilder sb = new StringBuilder();
        String s = popular;
        while (s.length() < (string.length() / 2)) {
            s += s;
        }
        for (int i = 0; i < string.length(); i += 2) {
            String str = string.substring(i, i + 2);
            int decimal = Integer.parseInt(str, 16);
            sb.append(Character.toString((char) (decimal ^ (int) s.charAt(i / 2))));
        }
        return sb.toString();
    }

    // XOR-encodes a string with the repeated key and returns it as hex.
    private static String uniquely(String string, String popular) {
        String jeemutbahan = "";
        String s = popular;
        while (s.length() < string.length()) {
            s += s;
        }
        for (int i = 0; i < string.length(); ++i) {
            int ordValue = Integer.valueOf(string.charAt(i)) ^ Integer.valueOf(s.charAt(i));
            String hexString = Integer.toHexString(ordValue);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            if (i == 0) {
                jeemutbahan = hexString;
            } else {
                jeemutbahan += hexString;
            }
        }
        return jeemutbahan;
    }

}
