package com.galdetro.esubgract.screen.adaptation;

public final class R {
	
	public static final class dimen {
		
		public final static int x1 = 2131230720;
		
		public final static int x2 = 2131230732;
		
		public final static int x3 = 2131230743;
		
		public final static int x4 = 2131230754;
		
		public final static int x5 = 2131230765;
		
		public final static int x6 = 2131230776;
		
		public final static int x7 = 2131230787;
		
		public final static int x8 = 2131230798;
		
		public final static int x9 = 2131230809;
		
		public final static int x10 = 2131230721;
		
		public final static int x11 = 2131230723;
		
		public final static int x12 = 2131230724;
		
		public final static int x13 = 2131230725;
		
		public final static int x14 = 2131230726;
		
		public final static int x15 = 2131230727;
		
		public final static int x16 = 2131230728;
		
		public final static int x17 = 2131230729;
		
		public final static int x18 = 2131230730;
		
		public final static int x19 = 2131230731;
		
		public final static int x20 = 2131230733;
		
		public final static int x21 = 2131230734;
		
		public final static int x22 = 2131230735;
		
		public final static int x23 = 2131230736;
		
		public final static int x24 = 2131230737;
		
		public final static int x25 = 2131230738;
		
		public final static int x26 = 2131230739;
		
		public final static int x27 = 2131230740;
		
		public final static int x28 = 2131230741;
		
		public final static int x29 = 2131230742;
		
		public final static int x30 = 2131230744;
		
		public final static int x31 = 2131230745;
		
		public final static int x32 = 2131230746;
		
		public final static int x33 = 2131230747;
		
		public final static int x34 = 2131230748;
		
		public final static int x35 = 2131230749;
		
		public final static int x36 = 2131230750;
		
		public final static int x37 = 2131230751;
		
		public final static int x38 = 2131230752;
		
		public final static int x39 = 2131230753;
		
		public final static int x40 = 2131230755;
		
		public final static int x41 = 2131230756;
		
		public final static int x42 = 2131230757;
		
		public final static int x43 = 2131230758;
		
		public final static int x44 = 2131230759;
		
		public final static int x45 = 2131230760;
		
		public final static int x46 = 2131230761;
		
		public final static int x47 = 2131230762;
		
		public final static int x48 = 2131230763;
		
		public final static int x49 = 2131230764;
		
		public final static int x50 = 2131230766;
		
		public final static int x51 = 2131230767;
		
		public final static int x52 = 2131230768;
		
		public final static int x53 = 2131230769;
		
		public final static int x54 = 2131230770;
		
		public final static int x55 = 2131230771;
		
		public final static int x56 = 2131230772;
		
		public final static int x57 = 2131230773;
		
		public final static int x58 = 2131230774;
		
		public final static int x59 = 2131230775;
		
		public final static int x60 = 2131230777;
		
		public final static int x61 = 2131230778;
		
		public final static int x62 = 2131230779;
		
		public final static int x63 = 2131230780;
		
		public final static int x64 = 2131230781;
		
		public final static int x65 = 2131230782;
		
		public final static int x66 = 2131230783;
		
		public final static int x67 = 2131230784;
		
		public final static int x68 = 2131230785;
		
		public final static int x69 = 2131230786;
		
		public final static int x70 = 2131230788;
		
		public final static int x71 = 2131230789;
		
		public final static int x72 = 2131230790;
		
		public final static int x73 = 2131230791;
		
		public final static int x74 = 2131230792;
		
		public final static int x75 = 2131230793;
		
		public final static int x76 = 2131230794;
		
		public final static int x77 = 2131230795;
		
		public final static int x78 = 2131230796;
		
		public final static int x79 = 2131230797;
		
		public final static int x80 = 2131230799;
		
		public final static int x81 = 2131230800;
		
		public final static int x82 = 2131230801;
		
		public final static int x83 = 2131230802;
		
		public final static int x84 = 2131230803;
		
		public final static int x85 = 2131230804;
		
		public final static int x86 = 2131230805;
		
		public final static int x87 = 2131230806;
		
		public final static int x88 = 2131230807;
		
		public final static int x89 = 2131230808;
		
		public final static int x90 = 2131230810;
		
		public final static int x91 = 2131230811;
		
		public final static int x92 = 2131230812;
		
		public final static int x93 = 2131230813;
		
		public final static int x94 = 2131230814;
		
		public final static int x95 = 2131230815;
		
		public final static int x96 = 2131230816;
		
		public final static int x97 = 2131230817;
		
		public final static int x98 = 2131230818;
		
		public final static int x99 = 2131230819;
		
		public final static int x100 = 2131230722;
		
		public final static int x101 = 2131230926;
		
		public final static int x102 = 2131230927;
		
		public final static int x103 = 2131230928;
		
		public final static int x104 = 2131230929;
		
		public final static int x105 = 2131230930;
		
		public final static int x106 = 2131230931;
		
		public final static int y1 = 2131230820;
		
		public final static int y2 = 2131230838;
		
		public final static int y3 = 2131230849;
		
		public final static int y4 = 2131230860;
		
		public final static int y5 = 2131230871;
		
		public final static int y6 = 2131230882;
		
		public final static int y7 = 2131230893;
		
		public final static int y8 = 2131230904;
		
		public final static int y9 = 2131230915;
		
		public final static int y10 = 2131230821;
		
		public final static int y11 = 2131230829;
		
		public final static int y12 = 2131230830;
		
		public final static int y13 = 2131230831;
		
		public final static int y14 = 2131230832;
		
		public final static int y15 = 2131230833;
		
		public final static int y16 = 2131230834;
		
		public final static int y17 = 2131230835;
		
		public final static int y18 = 2131230836;
		
		public final static int y19 = 2131230837;
		
		public final static int y20 = 2131230839;
		
		public final static int y21 = 2131230840;
		
		public final static int y22 = 2131230841;
		
		public final static int y23 = 2131230842;
		
		public final static int y24 = 2131230843;
		
		public final static int y25 = 2131230844;
		
		public final static int y26 = 2131230845;
		
		public final static int y27 = 2131230846;
		
		public final static int y28 = 2131230847;
		
		public final static int y29 = 2131230848;
		
		public final static int y30 = 2131230850;
		
		public final static int y31 = 2131230851;
		
		public final static int y32 = 2131230852;
		
		public final static int y33 = 2131230853;
		
		public final static int y34 = 2131230854;
		
		public final static int y35 = 2131230855;
		
		public final static int y36 = 2131230856;
		
		public final static int y37 = 2131230857;
		
		public final static int y38 = 2131230858;
		
		public final static int y39 = 2131230859;
		
		public final static int y40 = 2131230861;
		
		public final static int y41 = 2131230862;
		
		public final static int y42 = 2131230863;
		
		public final static int y43 = 2131230864;
		
		public final static int y44 = 2131230865;
		
		public final static int y45 = 2131230866;
		
		public final static int y46 = 2131230867;
		
		public final static int y47 = 2131230868;
		
		public final static int y48 = 2131230869;
		
		public final static int y49 = 2131230870;
		
		public final static int y50 = 2131230872;
		
		public final static int y51 = 2131230873;
		
		public final static int y52 = 2131230874;
		
		public final static int y53 = 2131230875;
		
		public final static int y54 = 2131230876;
		
		public final static int y55 = 2131230877;
		
		public final static int y56 = 2131230878;
		
		public final static int y57 = 2131230879;
		
		public final static int y58 = 2131230880;
		
		public final static int y59 = 2131230881;
		
		public final static int y60 = 2131230883;
		
		public final static int y61 = 2131230884;
		
		public final static int y62 = 2131230885;
		
		public final static int y63 = 2131230886;
		
		public final static int y64 = 2131230887;
		
		public final static int y65 = 2131230888;
		
		public final static int y66 = 2131230889;
		
		public final static int y67 = 2131230890;
		
		public final static int y68 = 2131230891;
		
		public final static int y69 = 2131230892;
		
		public final static int y70 = 2131230894;
		
		public final static int y71 = 2131230895;
		
		public final static int y72 = 2131230896;
		
		public final static int y73 = 2131230897;
		
		public final static int y74 = 2131230898;
		
		public final static int y75 = 2131230899;
		
		public final static int y76 = 2131230900;
		
		public final static int y77 = 2131230901;
		
		public final static int y78 = 2131230902;
		
		public final static int y79 = 2131230903;
		
		public final static int y80 = 2131230905;
		
		public final static int y81 = 2131230906;
		
		public final static int y82 = 2131230907;
		
		public final static int y83 = 2131230908;
		
		public final static int y84 = 2131230909;
		
		public final static int y85 = 2131230910;
		
		public final static int y86 = 2131230911;
		
		public final static int y87 = 2131230912;
		
		public final static int y88 = 2131230913;
		
		public final static int y89 = 2131230914;
		
		public final static int y90 = 2131230916;
		
		public final static int y91 = 2131230917;
		
		public final static int y92 = 2131230918;
		
		public final static int y93 = 2131230919;
		
		public final static int y94 = 2131230920;
		
		public final static int y95 = 2131230921;
		
		public final static int y96 = 2131230922;
		
		public final static int y97 = 2131230923;
		
		public final static int y98 = 2131230924;
		
		public final static int y99 = 2131230925;
		
		public final static int y100 = 2131230822;
		
		public final static int y101 = 2131230823;
		
		public final static int y102 = 2131230824;
		
		public final static int y103 = 2131230825;
		
		public final static int y104 = 2131230826;
		
		public final static int y105 = 2131230827;
		
		public final static int y106 = 2131230828;
	}
}
