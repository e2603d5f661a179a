/*
 * Shows a fixed Portuguese notice about youth trials and two buttons that each open another
 * screen. onCreateView finds the views, fills the text, and then wires the buttons. Each button
 * click does the same four things in order: it clears the shared webSocialBool flag and fades the
 * button. It then stores the new fragment in the application-wide map under "fragment" and swaps
 * it into fragment_main on the back stack.
 */
package com.abc.futebol.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.abc.futebol.R;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.models.storage.SingletoneMapKeys;

public class Under20PlayersFragment extends Fragment {

	private View view;
	private Fragment fragment;
	private FragmentManager fragmentManager;
	/**
	 * Shared by both buttons, it fades the tapped button from full opacity down to 0.2.
	 */
	private AlphaAnimation animation;
	private TextView textView1;
	private Button btn1;
	private Button btn2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_under20_players, container, false);
		animation = new AlphaAnimation(1F, 0.2F);
		textView1 = (TextView) view.findViewById(R.id.tv_players_under20_1);
		btn1 = (Button) view.findViewById(R.id.btn_under_20_1);
		btn2 = (Button) view.findViewById(R.id.btn_under_20_2);
		// Both setup calls rely on the views found above, so they must run after the findViewById
		// lookups.
		setupText();
		setupClickListeners();
		return view;
	}

	private void setupClickListeners(){
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
				view.startAnimation(animation);
				fragmentManager = getActivity().getSupportFragmentManager();
				fragment = new Players2Fragment();
				// Uses the same "fragment" key that other fragments here set in onResume, so the
				// map tracks the screen now shown.
				MyApplication.getInstance().set("fragment", fragment);
				// replace drops this fragment's view from fragment_main, and addToBackStack lets
				// the back button bring it back.
				fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
						.addToBackStack(null).commit();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
				view.startAnimation(animation);
				fragmentManager = getActivity().getSupportFragmentManager();
				fragment = new Managers2Fragment();
				MyApplication.getInstance().set("fragment", fragment);
				fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
						.addToBackStack(null).commit();
			}
		});
	}

	private  void setupText(){
		// The notice is a hardcoded string rather than a resource, so it shows in Portuguese
		// whatever the device language.
		String players = "Testes e avaliações\n \n" +
				"A Diretoria do Clube Exemplo esclarece normas e regulamentos para avaliações técnicas:\n \n" +
				"A A.D.Clube Exemplo não cobra nenhum tipo de taxa ou despesa referente às avaliações de garotos interessados em ingressar nas categorias de base do clube.\n \n" +
				"Atualmente contamos com três categorias: Sub-15, Sub-17 e Sub-20. \n\n" +
				"É importante ressaltar que, o Clube Exemplo não nomeia nenhum representante para a seleção de jogadores.\n \n" +
				"Os chamados \"olheiros\" não estão autorizados a representar e cobrar qualquer quantia para recrutamento de atletas.\n \n" +
				"As datas dos testes são divulgadas em nosso site oficial, redes sociais ou através do email:\n \n" +
				"base@clube.example, onde os interessados podem solicitar mais informações " +
				"e esclarecer duvidas.";
		textView1.setText(players);
	}

}
