/*
 * Holds a flat table of named int constants with no methods or logic, read by other code as static
 * fields. Most fields carry an initializer, so they are compile-time constants that javac copies
 * into every class that reads them. Six fields (check_area_width, dp_12, dp_16, dp_32,
 * global_padding, global_small_padding) are blank finals set in the static block instead, so
 * callers load them from this class at run time, and reading one triggers class initialization.
 * Values rise with the fields' sorted names, and the six static-block values fill the matching
 * slots in that same ascending run.
 */
package app.group.push;

/**
 * Declaring the class final only blocks subclassing. With no constructor declared, the compiler
 * still supplies a public one, but an instance holds nothing because every member is static.
 */
public final class Dimens {
    /**
     * Without an initializer this is not a constant variable, so it cannot be a switch case label
     * or an annotation value. It must be assigned exactly once in the static block below, or
     * compilation fails.
     */
    public static final int check_area_width;
    /**
     * At 2131099729 this is one above check_area_width's static-block value 2131099728, so the
     * blank finals use the same ascending sequence as the inline constants.
     */
    public static final int comment_star_width = 2131099729;
    public static final int compat_button_inset_horizontal_material = 2131099730;
    public static final int compat_button_inset_vertical_material = 2131099731;
    public static final int compat_button_padding_horizontal_material = 2131099732;
    public static final int compat_button_padding_vertical_material = 2131099733;
    public static final int compat_control_corner_material = 2131099734;
    /**
     * The two compat_notification_large_icon_ fields sort height before width, and their values
     * follow that name order (2131099735, 2131099736), not any order of size.
     */
    public static final int compat_notification_large_icon_max_height = 2131099735;
    public static final int compat_notification_large_icon_max_width = 2131099736;
    /**
     * The sequence skips from 2131099736 on the line above to 2131099739 here, so values are not
     * contiguous across name groups. Nothing in this class depends on adjacency.
     */
    public static final int dp_1 = 2131099739;
    /**
     * dp_ fields follow the string order of their names, not numeric order: dp_1 is 2131099739,
     * dp_10 is 2131099740 and dp_100 is 2131099741. A new dp_ field therefore belongs at its
     * string-sorted position if the values are to stay ascending.
     */
    public static final int dp_10 = 2131099740;
    public static final int dp_100 = 2131099741;
    public static final int dp_101 = 2131099742;
    public static final int dp_102 = 2131099743;
    public static final int dp_103 = 2131099744;
    public static final int dp_104 = 2131099745;
    public static final int dp_105 = 2131099746;
    public static final int dp_106 = 2131099747;
    public static final int dp_107 = 2131099748;
    public static final int dp_108 = 2131099749;
    public static final int dp_109 = 2131099750;
    /**
     * dp_11 is 2131099751, eleven past dp_10's 2131099740, because the ten names dp_100 to dp_109
     * (2131099741 to 2131099750) sort between them.
     */
    public static final int dp_11 = 2131099751;
    public static final int dp_110 = 2131099752;
    public static final int dp_111 = 2131099753;
    public static final int dp_112 = 2131099754;
    public static final int dp_113 = 2131099755;
    public static final int dp_114 = 2131099756;
    public static final int dp_115 = 2131099757;
    public static final int dp_116 = 2131099758;
    public static final int dp_117 = 2131099759;
    public static final int dp_118 = 2131099760;
    public static final int dp_119 = 2131099761;
    /**
     * Assigned 2131099762 in the static block, exactly the gap between dp_119 (2131099761) and
     * dp_120 (2131099763). As a blank final it is not inlined, and callers fetch it at run time.
     */
    public static final int dp_12;
    public static final int dp_120 = 2131099763;
    public static final int dp_121 = 2131099764;
    public static final int dp_122 = 2131099765;
    public static final int dp_123 = 2131099766;
    public static final int dp_124 = 2131099767;
    public static final int dp_125 = 2131099768;
    public static final int dp_126 = 2131099769;
    public static final int dp_127 = 2131099770;
    public static final int dp_128 = 2131099771;
    public static final int dp_129 = 2131099772;
    /**
     * dp_13 at 2131099773 repeats the pattern: dp_13 itself, then dp_130 to dp_139, then dp_14 at
     * 2131099784, eleven values later.
     */
    public static final int dp_13 = 2131099773;
    public static final int dp_130 = 2131099774;
    public static final int dp_131 = 2131099775;
    public static final int dp_132 = 2131099776;
    public static final int dp_133 = 2131099777;
    public static final int dp_134 = 2131099778;
    public static final int dp_135 = 2131099779;
    public static final int dp_136 = 2131099780;
    public static final int dp_137 = 2131099781;
    public static final int dp_138 = 2131099782;
    public static final int dp_139 = 2131099783;
    public static final int dp_14 = 2131099784;
    public static final int dp_140 = 2131099785;
    public static final int dp_141 = 2131099786;
    public static final int dp_142 = 2131099787;
    public static final int dp_143 = 2131099788;
    public static final int dp_144 = 2131099789;
    public static final int dp_145 = 2131099790;
    public static final int dp_146 = 2131099791;
    public static final int dp_147 = 2131099792;
    public static final int dp_148 = 2131099793;
    public static final int dp_149 = 2131099794;
    public static final int dp_15 = 2131099795;
    public static final int dp_150 = 2131099796;
    public static final int dp_151 = 2131099797;
    public static final int dp_152 = 2131099798;
    public static final int dp_153 = 2131099799;
    public static final int dp_154 = 2131099800;
    public static final int dp_155 = 2131099801;
    public static final int dp_156 = 2131099802;
    public static final int dp_157 = 2131099803;
    public static final int dp_158 = 2131099804;
    public static final int dp_159 = 2131099805;
    /**
     * Set to 2131099806 in the static block, which fills the slot between dp_159 (2131099805) and
     * dp_160 (2131099807).
     */
    public static final int dp_16;
    public static final int dp_160 = 2131099807;
    public static final int dp_161 = 2131099808;
    public static final int dp_162 = 2131099809;
    public static final int dp_163 = 2131099810;
    public static final int dp_164 = 2131099811;
    public static final int dp_165 = 2131099812;
    public static final int dp_166 = 2131099813;
    public static final int dp_167 = 2131099814;
    public static final int dp_168 = 2131099815;
    public static final int dp_169 = 2131099816;
    public static final int dp_17 = 2131099817;
    public static final int dp_170 = 2131099818;
    public static final int dp_171 = 2131099819;
    public static final int dp_172 = 2131099820;
    public static final int dp_173 = 2131099821;
    public static final int dp_174 = 2131099822;
    public static final int dp_175 = 2131099823;
    public static final int dp_176 = 2131099824;
    public static final int dp_177 = 2131099825;
    public static final int dp_178 = 2131099826;
    public static final int dp_179 = 2131099827;
    public static final int dp_18 = 2131099828;
    public static final int dp_180 = 2131099829;
    public static final int dp_181 = 2131099830;
    public static final int dp_182 = 2131099831;
    public static final int dp_183 = 2131099832;
    public static final int dp_184 = 2131099833;
    public static final int dp_185 = 2131099834;
    public static final int dp_186 = 2131099835;
    public static final int dp_187 = 2131099836;
    public static final int dp_188 = 2131099837;
    public static final int dp_189 = 2131099838;
    public static final int dp_19 = 2131099839;
    public static final int dp_190 = 2131099840;
    public static final int dp_191 = 2131099841;
    public static final int dp_192 = 2131099842;
    public static final int dp_193 = 2131099843;
    public static final int dp_194 = 2131099844;
    public static final int dp_195 = 2131099845;
    public static final int dp_196 = 2131099846;
    public static final int dp_197 = 2131099847;
    public static final int dp_198 = 2131099848;
    public static final int dp_199 = 2131099849;
    /**
     * dp_2 comes after dp_199 in name order, so its value 2131099850 is one past dp_199's
     * 2131099849, not next to dp_1.
     */
    public static final int dp_2 = 2131099850;
    /**
     * dp_20 at 2131099851 starts the two-digit names under dp_2. dp_200 to dp_209 then take
     * 2131099852 to 2131099861 before dp_21.
     */
    public static final int dp_20 = 2131099851;
    public static final int dp_200 = 2131099852;
    public static final int dp_201 = 2131099853;
    public static final int dp_202 = 2131099854;
    public static final int dp_203 = 2131099855;
    public static final int dp_204 = 2131099856;
    public static final int dp_205 = 2131099857;
    public static final int dp_206 = 2131099858;
    public static final int dp_207 = 2131099859;
    public static final int dp_208 = 2131099860;
    public static final int dp_209 = 2131099861;
    public static final int dp_21 = 2131099862;
    public static final int dp_210 = 2131099863;
    public static final int dp_211 = 2131099864;
    public static final int dp_212 = 2131099865;
    public static final int dp_213 = 2131099866;
    public static final int dp_214 = 2131099867;
    public static final int dp_215 = 2131099868;
    public static final int dp_216 = 2131099869;
    public static final int dp_217 = 2131099870;
    public static final int dp_218 = 2131099871;
    public static final int dp_219 = 2131099872;
    public static final int dp_22 = 2131099873;
    public static final int dp_220 = 2131099874;
    public static final int dp_221 = 2131099875;
    public static final int dp_222 = 2131099876;
    public static final int dp_223 = 2131099877;
    public static final int dp_224 = 2131099878;
    public static final int dp_225 = 2131099879;
    public static final int dp_226 = 2131099880;
    public static final int dp_227 = 2131099881;
    public static final int dp_228 = 2131099882;
    public static final int dp_229 = 2131099883;
    public static final int dp_23 = 2131099884;
    public static final int dp_230 = 2131099885;
    public static final int dp_231 = 2131099886;
    public static final int dp_232 = 2131099887;
    public static final int dp_233 = 2131099888;
    public static final int dp_234 = 2131099889;
    public static final int dp_235 = 2131099890;
    public static final int dp_236 = 2131099891;
    public static final int dp_237 = 2131099892;
    public static final int dp_238 = 2131099893;
    public static final int dp_239 = 2131099894;
    public static final int dp_24 = 2131099895;
    public static final int dp_240 = 2131099896;
    public static final int dp_241 = 2131099897;
    public static final int dp_242 = 2131099898;
    public static final int dp_243 = 2131099899;
    public static final int dp_244 = 2131099900;
    public static final int dp_245 = 2131099901;
    public static final int dp_246 = 2131099902;
    public static final int dp_247 = 2131099903;
    public static final int dp_248 = 2131099904;
    public static final int dp_249 = 2131099905;
    public static final int dp_25 = 2131099906;
    public static final int dp_250 = 2131099907;
    public static final int dp_251 = 2131099908;
    public static final int dp_252 = 2131099909;
    public static final int dp_253 = 2131099910;
    public static final int dp_254 = 2131099911;
    public static final int dp_255 = 2131099912;
    public static final int dp_256 = 2131099913;
    public static final int dp_257 = 2131099914;
    public static final int dp_258 = 2131099915;
    public static final int dp_259 = 2131099916;
    public static final int dp_26 = 2131099917;
    public static final int dp_260 = 2131099918;
    public static final int dp_261 = 2131099919;
    public static final int dp_262 = 2131099920;
    public static final int dp_263 = 2131099921;
    public static final int dp_264 = 2131099922;
    public static final int dp_265 = 2131099923;
    public static final int dp_266 = 2131099924;
    public static final int dp_267 = 2131099925;
    public static final int dp_268 = 2131099926;
    public static final int dp_269 = 2131099927;
    public static final int dp_27 = 2131099928;
    public static final int dp_270 = 2131099929;
    public static final int dp_271 = 2131099930;
    public static final int dp_272 = 2131099931;
    public static final int dp_273 = 2131099932;
    public static final int dp_274 = 2131099933;
    public static final int dp_275 = 2131099934;
    public static final int dp_276 = 2131099935;
    public static final int dp_277 = 2131099936;
    public static final int dp_278 = 2131099937;
    public static final int dp_279 = 2131099938;
    public static final int dp_28 = 2131099939;
    public static final int dp_280 = 2131099940;
    public static final int dp_281 = 2131099941;
    public static final int dp_282 = 2131099942;
    public static final int dp_283 = 2131099943;
    public static final int dp_284 = 2131099944;
    public static final int dp_285 = 2131099945;
    public static final int dp_286 = 2131099946;
    public static final int dp_287 = 2131099947;
    public static final int dp_288 = 2131099948;
    public static final int dp_289 = 2131099949;
    public static final int dp_29 = 2131099950;
    public static final int dp_290 = 2131099951;
    public static final int dp_291 = 2131099952;
    public static final int dp_292 = 2131099953;
    public static final int dp_293 = 2131099954;
    public static final int dp_294 = 2131099955;
    public static final int dp_295 = 2131099956;
    public static final int dp_296 = 2131099957;
    public static final int dp_297 = 2131099958;
    public static final int dp_298 = 2131099959;
    public static final int dp_299 = 2131099960;
    /**
     * dp_3 at 2131099961 follows dp_299 (2131099960), the same single-digit placement as dp_2.
     */
    public static final int dp_3 = 2131099961;
    public static final int dp_30 = 2131099962;
    public static final int dp_300 = 2131099963;
    public static final int dp_301 = 2131099964;
    public static final int dp_302 = 2131099965;
    public static final int dp_303 = 2131099966;
    public static final int dp_304 = 2131099967;
    public static final int dp_305 = 2131099968;
    public static final int dp_306 = 2131099969;
    public static final int dp_307 = 2131099970;
    public static final int dp_308 = 2131099971;
    public static final int dp_309 = 2131099972;
    public static final int dp_31 = 2131099973;
    public static final int dp_310 = 2131099974;
    public static final int dp_311 = 2131099975;
    public static final int dp_312 = 2131099976;
    public static final int dp_313 = 2131099977;
    public static final int dp_314 = 2131099978;
    public static final int dp_315 = 2131099979;
    public static final int dp_316 = 2131099980;
    public static final int dp_317 = 2131099981;
    public static final int dp_318 = 2131099982;
    public static final int dp_319 = 2131099983;
    /**
     * Static-block value 2131099984 sits between dp_319 (2131099983) and dp_320 (2131099985). Like
     * the other blank finals, it cannot appear in a switch case label.
     */
    public static final int dp_32;
    public static final int dp_320 = 2131099985;
    public static final int dp_321 = 2131099986;
    public static final int dp_322 = 2131099987;
    public static final int dp_323 = 2131099988;
    public static final int dp_324 = 2131099989;
    public static final int dp_325 = 2131099990;
    public static final int dp_326 = 2131099991;
    public static final int dp_327 = 2131099992;
    public static final int dp_328 = 2131099993;
    public static final int dp_329 = 2131099994;
    public static final int dp_33 = 2131099995;
    public static final int dp_330 = 2131099996;
    public static final int dp_331 = 2131099997;
    public static final int dp_332 = 2131099998;
    public static final int dp_333 = 2131099999;
    public static final int dp_334 = 2131100000;
    public static final int dp_335 = 2131100001;
    public static final int dp_336 = 2131100002;
    public static final int dp_337 = 2131100003;
    public static final int dp_338 = 2131100004;
    public static final int dp_339 = 2131100005;
    public static final int dp_34 = 2131100006;
    public static final int dp_340 = 2131100007;
    public static final int dp_341 = 2131100008;
    public static final int dp_342 = 2131100009;
    public static final int dp_343 = 2131100010;
    public static final int dp_344 = 2131100011;
    public static final int dp_345 = 2131100012;
    public static final int dp_346 = 2131100013;
    public static final int dp_347 = 2131100014;
    public static final int dp_348 = 2131100015;
    public static final int dp_349 = 2131100016;
    public static final int dp_35 = 2131100017;
    public static final int dp_350 = 2131100018;
    public static final int dp_351 = 2131100019;
    public static final int dp_352 = 2131100020;
    public static final int dp_353 = 2131100021;
    public static final int dp_354 = 2131100022;
    public static final int dp_355 = 2131100023;
    public static final int dp_356 = 2131100024;
    public static final int dp_357 = 2131100025;
    public static final int dp_358 = 2131100026;
    public static final int dp_359 = 2131100027;
    public static final int dp_36 = 2131100028;
    public static final int dp_360 = 2131100029;
    public static final int dp_361 = 2131100030;
    public static final int dp_362 = 2131100031;
    public static final int dp_363 = 2131100032;
    public static final int dp_364 = 2131100033;
    public static final int dp_365 = 2131100034;
    public static final int dp_366 = 2131100035;
    public static final int dp_367 = 2131100036;
    public static final int dp_368 = 2131100037;
    public static final int dp_369 = 2131100038;
    public static final int dp_37 = 2131100039;
    public static final int dp_370 = 2131100040;
    public static final int dp_371 = 2131100041;
    public static final int dp_372 = 2131100042;
    public static final int dp_373 = 2131100043;
    public static final int dp_374 = 2131100044;
    public static final int dp_375 = 2131100045;
    public static final int dp_376 = 2131100046;
    public static final int dp_377 = 2131100047;
    public static final int dp_378 = 2131100048;
    public static final int dp_379 = 2131100049;
    public static final int dp_38 = 2131100050;
    public static final int dp_380 = 2131100051;
    public static final int dp_381 = 2131100052;
    public static final int dp_382 = 2131100053;
    public static final int dp_383 = 2131100054;
    public static final int dp_384 = 2131100055;
    public static final int dp_385 = 2131100056;
    public static final int dp_386 = 2131100057;
    public static final int dp_387 = 2131100058;
    public static final int dp_388 = 2131100059;
    public static final int dp_389 = 2131100060;
    public static final int dp_39 = 2131100061;
    public static final int dp_390 = 2131100062;
    public static final int dp_391 = 2131100063;
    public static final int dp_392 = 2131100064;
    public static final int dp_393 = 2131100065;
    public static final int dp_394 = 2131100066;
    public static final int dp_395 = 2131100067;
    public static final int dp_396 = 2131100068;
    public static final int dp_397 = 2131100069;
    public static final int dp_398 = 2131100070;
    public static final int dp_399 = 2131100071;
    /**
     * dp_4 is 2131100072, right after dp_399's 2131100071.
     */
    public static final int dp_4 = 2131100072;
    public static final int dp_40 = 2131100073;
    /**
     * dp_400 is the only three-digit name beginning with 40, so dp_41 follows it directly at
     * 2131100075 with no run of dp_41x names between.
     */
    public static final int dp_400 = 2131100074;
    public static final int dp_41 = 2131100075;
    public static final int dp_42 = 2131100076;
    public static final int dp_43 = 2131100077;
    public static final int dp_44 = 2131100078;
    public static final int dp_45 = 2131100079;
    public static final int dp_46 = 2131100080;
    public static final int dp_47 = 2131100081;
    public static final int dp_48 = 2131100082;
    public static final int dp_49 = 2131100083;
    /**
     * From dp_5 on, each single-digit name is followed only by its ten two-digit names, so each
     * group spans eleven values: dp_5 is 2131100084, dp_6 is 2131100095, dp_7 is 2131100106, dp_8
     * is 2131100117 and dp_9 is 2131100128.
     */
    public static final int dp_5 = 2131100084;
    public static final int dp_50 = 2131100085;
    public static final int dp_51 = 2131100086;
    public static final int dp_52 = 2131100087;
    public static final int dp_53 = 2131100088;
    public static final int dp_54 = 2131100089;
    public static final int dp_55 = 2131100090;
    public static final int dp_56 = 2131100091;
    public static final int dp_57 = 2131100092;
    public static final int dp_58 = 2131100093;
    public static final int dp_59 = 2131100094;
    public static final int dp_6 = 2131100095;
    public static final int dp_60 = 2131100096;
    public static final int dp_61 = 2131100097;
    public static final int dp_62 = 2131100098;
    public static final int dp_63 = 2131100099;
    public static final int dp_64 = 2131100100;
    public static final int dp_65 = 2131100101;
    public static final int dp_66 = 2131100102;
    public static final int dp_67 = 2131100103;
    public static final int dp_68 = 2131100104;
    public static final int dp_69 = 2131100105;
    public static final int dp_7 = 2131100106;
    public static final int dp_70 = 2131100107;
    public static final int dp_71 = 2131100108;
    public static final int dp_72 = 2131100109;
    public static final int dp_73 = 2131100110;
    public static final int dp_74 = 2131100111;
    public static final int dp_75 = 2131100112;
    public static final int dp_76 = 2131100113;
    public static final int dp_77 = 2131100114;
    public static final int dp_78 = 2131100115;
    public static final int dp_79 = 2131100116;
    public static final int dp_8 = 2131100117;
    public static final int dp_80 = 2131100118;
    public static final int dp_81 = 2131100119;
    public static final int dp_82 = 2131100120;
    public static final int dp_83 = 2131100121;
    public static final int dp_84 = 2131100122;
    public static final int dp_85 = 2131100123;
    public static final int dp_86 = 2131100124;
    public static final int dp_87 = 2131100125;
    public static final int dp_88 = 2131100126;
    public static final int dp_89 = 2131100127;
    public static final int dp_9 = 2131100128;
    public static final int dp_90 = 2131100129;
    public static final int dp_91 = 2131100130;
    public static final int dp_92 = 2131100131;
    public static final int dp_93 = 2131100132;
    public static final int dp_94 = 2131100133;
    public static final int dp_95 = 2131100134;
    public static final int dp_96 = 2131100135;
    public static final int dp_97 = 2131100136;
    public static final int dp_98 = 2131100137;
    /**
     * dp_99 at 2131100138 is the last dp_ value. fastscroll_default_thickness continues at
     * 2131100139 with no gap.
     */
    public static final int dp_99 = 2131100138;
    public static final int fastscroll_default_thickness = 2131100139;
    public static final int fastscroll_margin = 2131100140;
    public static final int fastscroll_minimum_range = 2131100141;
    /**
     * Blank final assigned 2131100142 in the static block. Together with global_small_padding
     * (2131100143) it sits just below global_tiny_padding (2131100144). Of the three, only the
     * tiny one is a compile-time constant usable in a switch case label.
     */
    public static final int global_padding;
    public static final int global_small_padding;
    public static final int global_tiny_padding = 2131100144;
    /**
     * Values jump from 2131100144 to 2131100155 here, so ten values in between are held by no
     * field of this class.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100155;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131100156;
    public static final int item_touch_helper_swipe_escape_velocity = 2131100157;
    /**
     * 2131100158 is skipped between item_touch_helper_swipe_escape_velocity and
     * navigation_bar_height.
     */
    public static final int navigation_bar_height = 2131100159;
    public static final int navigation_icon_width = 2131100160;
    /**
     * The notification_ fields run consecutively from 2131100161 to 2131100175 in name order.
     */
    public static final int notification_action_icon_size = 2131100161;
    public static final int notification_action_text_size = 2131100162;
    public static final int notification_big_circle_margin = 2131100163;
    public static final int notification_content_margin_start = 2131100164;
    public static final int notification_large_icon_height = 2131100165;
    public static final int notification_large_icon_width = 2131100166;
    public static final int notification_main_column_padding_top = 2131100167;
    public static final int notification_media_narrow_margin = 2131100168;
    public static final int notification_right_icon_size = 2131100169;
    public static final int notification_right_side_padding_top = 2131100170;
    public static final int notification_small_icon_background_padding = 2131100171;
    public static final int notification_small_icon_size_as_large = 2131100172;
    public static final int notification_subtext_size = 2131100173;
    public static final int notification_top_pad = 2131100174;
    public static final int notification_top_pad_large_text = 2131100175;
    /**
     * settings_item_height at 2131100191 follows a gap of fifteen values after
     * notification_top_pad_large_text's 2131100175.
     */
    public static final int settings_item_height = 2131100191;
    public static final int settings_item_icon_width = 2131100192;
    public static final int sticky_item_height = 2131100193;
    public static final int subtitle_corner_radius = 2131100194;
    public static final int subtitle_outline_width = 2131100195;
    public static final int subtitle_shadow_offset = 2131100196;
    public static final int subtitle_shadow_radius = 2131100197;
    /**
     * The text_ values 2131100198 to 2131100202 follow alphabetical name order (huge, large, size,
     * small, tiny). Comparing these ints therefore does not rank them by the sizes their names
     * suggest.
     */
    public static final int text_huge_size = 2131100198;
    public static final int text_large_size = 2131100199;
    public static final int text_size = 2131100200;
    public static final int text_small_size = 2131100201;
    /**
     * text_tiny_size holds the highest value in the class, 2131100202.
     */
    public static final int text_tiny_size = 2131100202;

    static {
        // Runs once when the class is first initialized, for example on the first read of any of
        // these six fields. Reads of the inline constants are resolved at compile time and do not
        // trigger it. No assignment here reads another field, so the order of these lines does not
        // matter.
        check_area_width = 2131099728;
        dp_12 = 2131099762;
        dp_16 = 2131099806;
        dp_32 = 2131099984;
        // global_padding and global_small_padding take 2131100142 and 2131100143, the two values
        // directly below global_tiny_padding's 2131100144.
        global_padding = 2131100142;
        global_small_padding = 2131100143;
    }
}
