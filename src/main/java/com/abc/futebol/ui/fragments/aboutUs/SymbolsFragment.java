/*
 * Shows a club symbols screen: a header from the shared app terms, a fixed multi-line text in
 * tv_13, and an image that, when tapped, saves a copy of a bundled drawable as a PNG file. A tap
 * runs savePicture, which gets its target from getOutputMediaFile under the app folder in external
 * storage and writes the decoded bitmap there. onResume reports the view to Util.collectUserStats
 * by login state, and fromHtml picks the Html.fromHtml form by API level.
 */
package com.abc.futebol.ui.fragments.aboutUs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.AppTerm;
import com.abc.futebol.models.storage.MyApplication;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

public class SymbolsFragment extends Fragment {
    private Context context;

    private LinkedHashMap<String, AppTerm> appTerms;

    private TextView tvHeaderTitle;
    private TextView tv_13;

    private ImageView ivSecondPicPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_symbols, container, false);
        context = view.getContext();

        // MyApplication must hold the terms map under "appTerms". The upper-cased "menuClub" term
        // titles the header, with "CLUBE" otherwise.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        if(appTerms.get("menuClub") != null) {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("clube".toUpperCase());
        }

        tv_13 = (TextView) view.findViewById(R.id.tv_13);

        ivSecondPicPic = (ImageView) view.findViewById(R.id.ivSecondPicPic);
        // savePicture declares IOException, so the tap handler catches it and prints the stack
        // trace; failures inside savePicture are logged there.
        ivSecondPicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    savePicture();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        addCorrectText();
        return view;
    }

    /**
     * Builds <external storage>/Android/data/<package>/Files/PrvaSlika.png, creating the folders
     * when absent. It returns null only when mkdirs fails, and every call targets the same file
     * name.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + context.getPackageName()
                + "/Files");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        return new File(mediaStorageDir.getPath() + File.separator
                + "PrvaSlika.png");
    }

    /**
     * Decodes symbols_picture_1 into a Bitmap and writes it to the file from getOutputMediaFile. A
     * null file is logged and nothing is written.
     */
    private void savePicture() throws IOException {
        Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.symbols_picture_1);

        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d("aaaaa",
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            // FileOutputStream truncates an existing file, so each tap replaces the previous copy.
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so the 90 quality hint has no effect. The file name says PNG too.
            pic.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("aaaa", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("aaaa", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * On API 24 (N) and later, uses the overload with FROM_HTML_MODE_LEGACY; older versions only
     * have the one-argument form.
     */
    public static Spanned fromHtml(String html){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Fixed text for tv_13; each "\n" + "\n" pair leaves a blank line between blocks.
     */
    private void addCorrectText() {

        tv_13.setText("Por Claudomiro Batista de Oliveira (Dôzinho), em 1962.\n" +
                "\n" +
                "ABC clube do povo\n" +
                "Campeão das multidões\n" +
                "Serás sempre o mais querido\n" +
                "Pelos nossos corações\n" +
                "\n" +
                "Eu me orgulho ser da terra potiguar\n" +
                "Quando vou para o gramado\n" +
                "Ver o ABC jogar\n" +
                "\n" +
                "É bola pra aqui\n" +
                "É bola pra lá\n" +
                "A turma joga com classe\n" +
                "E com raça pra ganhar\n" +
                "O adversário fica no campo perdido Salve, o mais querido\n" +
                "\n" +
                "Salve, o mais querido\n" +
                "Salve, o mais querido\n" +
                "Salve, o mais querido");
    }

    /**
     * Sends "19", "290" and a user value: Settings.getUserR when logged in, Settings.getUserD
     * otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Collecting user stats
        if(Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "19", Settings.getUserR(getContext()), "290");
        } else {
            Util.collectUserStats(getContext(), "19", Settings.getUserD(getContext()), "290");
        }
    }
}
