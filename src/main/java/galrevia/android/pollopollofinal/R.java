package galrevia.android.pollopollofinal;

public final class R
{


	public static final class drawable 
	{

		public static final int banner=0x7f020000;
		public static final int bder00=0x7f020001;
		public static final int bder01=0x7f020002;
		public static final int bdl01=0x7f020003;
		public static final int bdl02=0x7f020004;
		public static final int bdl03=0x7f020005;
		public static final int bdl04=0x7f020006;
		public static final int bdl05=0x7f020007;
		public static final int bdow00=0x7f020008;
		public static final int bdow01=0x7f020009;
		public static final int biglogo=0x7f02000a;
		public static final int biglogo_demo=0x7f02000b;
		public static final int bizq00=0x7f02000c;
		public static final int bizq01=0x7f02000d;
		public static final int block00=0x7f02000e;
		public static final int block01=0x7f02000f;
		public static final int block02=0x7f020010;
		public static final int block03=0x7f020011;
		public static final int block04=0x7f020012;
		public static final int block05=0x7f020013;
		public static final int block06=0x7f020014;
		public static final int brot00=0x7f020015;
		public static final int brot01=0x7f020016;
		public static final int c_00pollojares_contento=0x7f020017;
		public static final int c_00pollojares_htrist2=0x7f020018;
		public static final int c_00pollojares_lose=0x7f020019;
		public static final int c_00pollojares_win=0x7f02001a;
		public static final int c_01pollola_contento=0x7f02001b;
		public static final int c_01pollola_htris02=0x7f02001c;
		public static final int c_01pollola_lose=0x7f02001d;
		public static final int c_01pollola_win=0x7f02001e;
		public static final int c_02diana_contento=0x7f02001f;
		public static final int c_02diana_htrist2=0x7f020020;
		public static final int c_02diana_lose=0x7f020021;
		public static final int c_02diana_win=0x7f020022;
		public static final int c_03arguino_contento=0x7f020023;
		public static final int c_03arguino_htrist2=0x7f020024;
		public static final int c_03arguino_lose=0x7f020025;
		public static final int c_03arguino_win=0x7f020026;
		public static final int c_04pollocilla_contento=0x7f020027;
		public static final int c_04pollocilla_htris2=0x7f020028;
		public static final int c_04pollocilla_lose=0x7f020029;
		public static final int c_04pollocilla_win=0x7f02002a;
		public static final int c_05pollodrino_contento=0x7f02002b;
		public static final int c_05pollodrino_htrist2=0x7f02002c;
		public static final int c_05pollodrino_lose=0x7f02002d;
		public static final int c_05pollodrino_win=0x7f02002e;
		public static final int c_06pollobot_contento=0x7f02002f;
		public static final int c_06pollobot_htrist2=0x7f020030;
		public static final int c_06pollobot_lose=0x7f020031;
		public static final int c_06pollobot_win=0x7f020032;
		public static final int c_07pacopepe_contento=0x7f020033;
		public static final int c_07pacopepe_lose=0x7f020034;
		public static final int c_07pacopepe_ntrist2=0x7f020035;
		public static final int c_07pacopepe_win=0x7f020036;
		public static final int cross=0x7f020037;
		public static final int eyes=0x7f020038;
		public static final int eyes2=0x7f020039;
		public static final int eyesclosed=0x7f02003a;
		public static final int eyesl=0x7f02003b;
		public static final int eyesr=0x7f02003c;
		public static final int gameback01=0x7f02003d;
		public static final int gameback02=0x7f02003e;
		public static final int gameback03=0x7f02003f;
		public static final int gameback04=0x7f020040;
		public static final int go=0x7f020041;
		public static final int icono=0x7f020042;
		public static final int looser=0x7f020043;
		public static final int mark=0x7f020044;
		public static final int menuback=0x7f020045;
		public static final int n0=0x7f020046;
		public static final int n1=0x7f020047;
		public static final int n2=0x7f020048;
		public static final int n3=0x7f020049;
		public static final int n4=0x7f02004a;
		public static final int n5=0x7f02004b;
		public static final int n6=0x7f02004c;
		public static final int n7=0x7f02004d;
		public static final int n8=0x7f02004e;
		public static final int n9=0x7f02004f;
		public static final int newolds_logo=0x7f020050;
		public static final int overback=0x7f020051;
		public static final int pending01=0x7f020052;
		public static final int pending02=0x7f020053;
		public static final int pending03=0x7f020054;
		public static final int pintro01=0x7f020055;
		public static final int pintro02=0x7f020056;
		public static final int pintro03=0x7f020057;
		public static final int ready=0x7f020058;
		public static final int star00=0x7f020059;
		public static final int star01=0x7f02005a;
		public static final int star02=0x7f02005b;
		public static final int star03=0x7f02005c;
		public static final int star04=0x7f02005d;
		public static final int star05=0x7f02005e;
		public static final int star06=0x7f02005f;
		public static final int star07=0x7f020060;
		public static final int star08=0x7f020061;
		public static final int star09=0x7f020062;
		public static final int star10=0x7f020063;
		public static final int star11=0x7f020064;
		public static final int star12=0x7f020065;
		public static final int star13=0x7f020066;
		public static final int star14=0x7f020067;
		public static final int star15=0x7f020068;
		public static final int star16=0x7f020069;
		public static final int star17=0x7f02006a;
		public static final int star18=0x7f02006b;
		public static final int star19=0x7f02006c;
		public static final int star20=0x7f02006d;
		public static final int star21=0x7f02006e;
		public static final int star22=0x7f02006f;
		public static final int star23=0x7f020070;
		public static final int star24=0x7f020071;
		public static final int star25=0x7f020072;
		public static final int star26=0x7f020073;
		public static final int star27=0x7f020074;
		public static final int star28=0x7f020075;
		public static final int star29=0x7f020076;
		public static final int star30=0x7f020077;
		public static final int star31=0x7f020078;
		public static final int star32=0x7f020079;
		public static final int star33=0x7f02007a;
		public static final int star34=0x7f02007b;
		public static final int star35=0x7f02007c;
		public static final int star36=0x7f02007d;
		public static final int star37=0x7f02007e;
		public static final int star38=0x7f02007f;
		public static final int star39=0x7f020080;
		public static final int star40=0x7f020081;
		public static final int star41=0x7f020082;
		public static final int star42=0x7f020083;
		public static final int star43=0x7f020084;
		public static final int star44=0x7f020085;
		public static final int star45=0x7f020086;
		public static final int star46=0x7f020087;
		public static final int star47=0x7f020088;
		public static final int star48=0x7f020089;
		public static final int star49=0x7f02008a;
		public static final int winner=0x7f02008b;
	}
	public static final class attr 
	{
	}
	public static final class id 
	{

		public static final int lunar=0x7f060000;
		public static final int text=0x7f060001;
	}
	public static final class layout 
	{

		public static final int lunar_layout=0x7f030000;
	}
	public static final class raw 
	{

		public static final int bingo=0x7f040000;
		public static final int hitground=0x7f040001;
		public static final int music_01=0x7f040002;
		public static final int music_02=0x7f040003;
		public static final int music_03=0x7f040004;
		public static final int music_04=0x7f040005;
		public static final int selmenu=0x7f040006;
		public static final int translate=0x7f040007;
		public static final int turn=0x7f040008;
	}
	public static final class string 
	{

		public static final int app_name=0x7f050000;
		public static final int menu_pause=0x7f050001;
		public static final int menu_resume=0x7f050002;
		public static final int mode_pause=0x7f050003;
		public static final int message_stopped=0x7f050004;
		public static final int lunar_layout_text_text=0x7f050005;
		public static final int menu_sonidoonoff=0x7f050006;
	}
}
