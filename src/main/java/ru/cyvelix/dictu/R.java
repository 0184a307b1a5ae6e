package ru.cyvelix.dictu;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int listArray=0x7f060000;
        public static final int listValues=0x7f060001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int find=0x7f020000;
        public static final int hist=0x7f020001;
        public static final int ic_menu_exit=0x7f020002;
        public static final int ic_menu_info_details=0x7f020003;
        public static final int icon=0x7f020004;
    }
    public static final class id {
        public static final int Button01=0x7f090006;
        public static final int ButtonCloseAbout=0x7f090001;
        public static final int GoFindName=0x7f09000e;
        public static final int LinearLayout01=0x7f09000c;
        public static final int ListView01=0x7f090007;
        public static final int NameToFind=0x7f09000d;
        public static final int Names=0x7f090016;
        public static final int NamesView=0x7f090010;
        public static final int Nouns_web_view=0x7f090014;
        public static final int ProgressBar01=0x7f090005;
        public static final int ScrollView01=0x7f090015;
        public static final int ScrollView02=0x7f09000f;
        public static final int TableLayout01=0x7f090002;
        public static final int TableLayout02=0x7f090011;
        public static final int TableRow01=0x7f090003;
        public static final int TableRow02=0x7f090012;
        public static final int TextToFind=0x7f090004;
        public static final int about_button=0x7f090018;
        public static final int about_content=0x7f090000;
        public static final int clear_button=0x7f09001a;
        public static final int exit=0x7f090019;
        public static final int findnouns=0x7f090013;
        public static final int history=0x7f090009;
        public static final int mess=0x7f090008;
        public static final int settings=0x7f090017;
        public static final int text1=0x7f09000a;
        public static final int text2=0x7f09000b;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int first=0x7f030001;
        public static final int first_old=0x7f030002;
        public static final int hist=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int list_item_b=0x7f030005;
        public static final int list_item_hist=0x7f030006;
        public static final int list_item_hist_b=0x7f030007;
        public static final int list_item_hist_l=0x7f030008;
        public static final int list_item_l=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int name=0x7f03000b;
        public static final int nouns=0x7f03000c;
        public static final int view=0x7f03000d;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
        public static final int menuhist=0x7f080001;
    }
    public static final class raw {
        public static final int a=0x7f050000;
        public static final int a_rus=0x7f050001;
        public static final int b=0x7f050002;
        public static final int b_rus=0x7f050003;
        public static final int c=0x7f050004;
        public static final int c_rus=0x7f050005;
        public static final int cc_rus=0x7f050006;
        public static final int ch_rus=0x7f050007;
        public static final int co=0x7f050008;
        public static final int d=0x7f050009;
        public static final int d_rus=0x7f05000a;
        public static final int e=0x7f05000b;
        public static final int e_rus=0x7f05000c;
        public static final int ee_rus=0x7f05000d;
        public static final int f=0x7f05000e;
        public static final int f_rus=0x7f05000f;
        public static final int g=0x7f050010;
        public static final int g_rus=0x7f050011;
        public static final int h=0x7f050012;
        public static final int h_rus=0x7f050013;
        public static final int i=0x7f050014;
        public static final int i_rus=0x7f050015;
        public static final int ii_rus=0x7f050016;
        public static final int j=0x7f050017;
        public static final int j_rus=0x7f050018;
        public static final int k=0x7f050019;
        public static final int k_rus=0x7f05001a;
        public static final int l=0x7f05001b;
        public static final int l_rus=0x7f05001c;
        public static final int m=0x7f05001d;
        public static final int m_rus=0x7f05001e;
        public static final int n=0x7f05001f;
        public static final int n_rus=0x7f050020;
        public static final int names=0x7f050021;
        public static final int nouns_raw=0x7f050022;
        public static final int o=0x7f050023;
        public static final int o_rus=0x7f050024;
        public static final int p=0x7f050025;
        public static final int p_rus=0x7f050026;
        public static final int q=0x7f050027;
        public static final int r=0x7f050028;
        public static final int r_rus=0x7f050029;
        public static final int s=0x7f05002a;
        public static final int sn=0x7f05002b;
        public static final int startwith2=0x7f05002c;
        public static final int t=0x7f05002d;
        public static final int t_rus=0x7f05002e;
        public static final int u=0x7f05002f;
        public static final int u_rus=0x7f050030;
        public static final int v=0x7f050031;
        public static final int v_rus=0x7f050032;
        public static final int w=0x7f050033;
        public static final int w_rus=0x7f050034;
        public static final int wh_rus=0x7f050035;
        public static final int x=0x7f050036;
        public static final int y=0x7f050037;
        public static final int y_rus=0x7f050038;
        public static final int ya_rus=0x7f050039;
        public static final int z=0x7f05003a;
        public static final int z_rus=0x7f05003b;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
