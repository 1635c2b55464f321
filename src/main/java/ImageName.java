/**
 * Maps image file names to full path strings and lists them with two-digit group codes. Every
 * constant is IMAGE_PATH followed by a lower-case file name, so MY_NORMAL_M00 becomes
 * "/images/my_normal_m00.png". All of them are compile-time constant strings, so other classes
 * compile these values into their own code and must be recompiled after a path changes.
 * enumImageName builds a new two-column table on each call, with the path in column 0 and a group
 * code from "00" to "05" in column 1. A constant reaches callers of that table only when a row
 * names it, and the row's own literal sets the group, not the section comments above the
 * constants.
 */
public class ImageName {
    // image path
    public static final String IMAGE_PATH = "/images/";

    // 00で始まる画像
    public static final String TEXT_FONT = IMAGE_PATH + "text_font.png";                    // テキスト
    /**
     * Resolves to "/images/title.png". The table gives it group "00", as it does every constant
     * declared from TEXT_FONT through INITIALIZING.
     */
    public static final String TITLE = IMAGE_PATH + "title.png";                            // タイトル
    /**
     * The file name repeats the constant name in lower case, "title_cursor.png", so the constant
     * name also finds the file here, which does not hold for every entry further down.
     */
    public static final String TITLE_CURSOR = IMAGE_PATH + "title_cursor.png";              // タイトルカーソル
    /**
     * The three LIFEGAGE constants keep the constant's spelling in their file names
     * ("lifegage_text.png", "lifegage_life.png", "lifegage_frame.png"), so any rename must keep
     * the constant and the file name in step.
     */
    public static final String LIFEGAGE_TEXT = IMAGE_PATH + "lifegage_text.png";            // ライフゲージテキスト
    public static final String LIFEGAGE_LIFE = IMAGE_PATH + "lifegage_life.png";            // ライフゲージ
    public static final String LIFEGAGE_FRAME = IMAGE_PATH + "lifegage_frame.png";          // ライフゲージフレーム
    /**
     * Last of the "00" rows in enumImageName. A new image placed here gets group "00" only if a
     * matching row is added in the table's "00" block as well.
     */
    public static final String INITIALIZING = IMAGE_PATH + "initializing.png";              // 初期化中

    // 01で始まる画像
    // My
    public static final String MY_NORMAL_M00 = IMAGE_PATH + "my_normal_m00.png";           // My通常左向き停止
    /**
     * MY_NORMAL_M00 through MY_NORMAL_M06 use consecutive two-digit numbers, and the same number
     * appears in the file name; MY_NORMAL_M03, for example, resolves to
     * "/images/my_normal_m03.png". Adding a frame means adding M07 here, the file
     * "my_normal_m07.png", and a row in enumImageName.
     */
    public static final String MY_NORMAL_M01 = IMAGE_PATH + "my_normal_m01.png";           // My通常左向き移動1
    public static final String MY_NORMAL_M02 = IMAGE_PATH + "my_normal_m02.png";           // My通常左向き移動2
    public static final String MY_NORMAL_M03 = IMAGE_PATH + "my_normal_m03.png";           // My通常左向き移動3
    public static final String MY_NORMAL_M04 = IMAGE_PATH + "my_normal_m04.png";           // My通常左向き移動4
    /**
     * The number is zero-padded to two digits in both the constant and the file, so a tenth frame
     * would be M09 and an eleventh M10, keeping file names in sorted order.
     */
    public static final String MY_NORMAL_M05 = IMAGE_PATH + "my_normal_m05.png";           // My通常左向き移動5
    public static final String MY_NORMAL_M06 = IMAGE_PATH + "my_normal_m06.png";           // My通常左向き移動6
    /**
     * The MC00 entry goes in the file name as "mc00", so the two suffix letters are written
     * together without an underscore: "/images/my_normal_mc00.png".
     */
    public static final String MY_NORMAL_MC00 = IMAGE_PATH + "my_normal_mc00.png";         // My通常左向きチャージ
    public static final String MY_NORMAL_J00 = IMAGE_PATH + "my_normal_j00.png";           // My通常左向きジャンプ
    /**
     * AS00 to AS02 form a three-image run, and AC00 to AC02 below form another of the same length.
     * Each resolves to "my_normal_as0N.png" or "my_normal_ac0N.png" with N from 0 to 2.
     */
    public static final String MY_NORMAL_AS00 = IMAGE_PATH + "my_normal_as00.png";         // My通常ダッシュアタック
    public static final String MY_NORMAL_AS01 = IMAGE_PATH + "my_normal_as01.png";         // My通常ダッシュアタック
    public static final String MY_NORMAL_AS02 = IMAGE_PATH + "my_normal_as02.png";         // My通常ダッシュアタック
    /**
     * The AC run sits directly after the AS run, and enumImageName lists it in the same order. The
     * order of rows has no effect on the path values themselves.
     */
    public static final String MY_NORMAL_AC00 = IMAGE_PATH + "my_normal_ac00.png";         // My通常チャージダッシュアタック
    public static final String MY_NORMAL_AC01 = IMAGE_PATH + "my_normal_ac01.png";         // My通常チャージダッシュアタック
    public static final String MY_NORMAL_AC02 = IMAGE_PATH + "my_normal_ac02.png";         // My通常チャージダッシュアタック
    /**
     * D00 to D02, C00 and P00 close the MY_NORMAL set. Each keeps the pattern of one or two
     * letters plus a two-digit number both in the constant and in the file name.
     */
    public static final String MY_NORMAL_D00 = IMAGE_PATH + "my_normal_d00.png";           // My通常降下
    public static final String MY_NORMAL_D01 = IMAGE_PATH + "my_normal_d01.png";           // My通常前転1
    public static final String MY_NORMAL_D02 = IMAGE_PATH + "my_normal_d02.png";           // My通常前転2
    public static final String MY_NORMAL_C00 = IMAGE_PATH + "my_normal_c00.png";           // My通常しゃがみ
    /**
     * Resolves to "/images/my_normal_p00.png". Together with the constants above it, MY_NORMAL has
     * twenty entries, all of which get group "01" in the table.
     */
    public static final String MY_NORMAL_P00 = IMAGE_PATH + "my_normal_p00.png";           // My通常ポーズ
    /**
     * The MY_SWORD set repeats the M00 to M06, MC00 and J00 entries of MY_NORMAL. In place of the
     * AS and AC runs it has A00 to A02, and it has P00 but no D or C entries, so code written for
     * one set cannot assume the other set's suffixes exist.
     */
    public static final String MY_SWORD_M00 = IMAGE_PATH + "my_sword_m00.png";             // My剣左向き停止
    public static final String MY_SWORD_M01 = IMAGE_PATH + "my_sword_m01.png";             // My剣左向き移動1
    public static final String MY_SWORD_M02 = IMAGE_PATH + "my_sword_m02.png";             // My剣左向き移動2
    public static final String MY_SWORD_M03 = IMAGE_PATH + "my_sword_m03.png";             // My剣左向き移動3
    public static final String MY_SWORD_M04 = IMAGE_PATH + "my_sword_m04.png";             // My剣左向き移動4
    public static final String MY_SWORD_M05 = IMAGE_PATH + "my_sword_m05.png";             // My剣左向き移動5
    public static final String MY_SWORD_M06 = IMAGE_PATH + "my_sword_m06.png";             // My剣左向き移動6
    public static final String MY_SWORD_MC00 = IMAGE_PATH + "my_sword_mc00.png";           // My剣左向きチャージ
    public static final String MY_SWORD_J00 = IMAGE_PATH + "my_sword_j00.png";             // My剣左向きジャンプ
    /**
     * A00 to A02 resolve to "my_sword_a00.png" through "my_sword_a02.png". The single letter "a"
     * is the only difference from the AS and AC naming in the other My sets.
     */
    public static final String MY_SWORD_A00 = IMAGE_PATH + "my_sword_a00.png";             // My剣攻撃
    public static final String MY_SWORD_A01 = IMAGE_PATH + "my_sword_a01.png";             // My剣攻撃
    public static final String MY_SWORD_A02 = IMAGE_PATH + "my_sword_a02.png";             // My剣攻撃
    public static final String MY_SWORD_P00 = IMAGE_PATH + "my_sword_p00.png";             // My剣ポーズ
    /**
     * The shield file names drop the "_m" carried by the constant: MY_SHIELD_M00 resolves to
     * "/images/my_shield00.png", not "my_shield_m00.png". Searching the image folder by constant
     * name therefore misses these files. The M run here goes to M07, one longer than in the other
     * My sets.
     */
    public static final String MY_SHIELD_M00 = IMAGE_PATH + "my_shield00.png";             // My盾向き停止
    public static final String MY_SHIELD_M01 = IMAGE_PATH + "my_shield01.png";             // My盾向き移動1
    public static final String MY_SHIELD_M02 = IMAGE_PATH + "my_shield02.png";             // My盾向き移動2
    public static final String MY_SHIELD_M03 = IMAGE_PATH + "my_shield03.png";             // My盾向き移動3
    /**
     * Resolves to "/images/my_shield04.png". The number in the file follows the constant's number
     * directly, with no letter before it.
     */
    public static final String MY_SHIELD_M04 = IMAGE_PATH + "my_shield04.png";             // My盾向き移動4
    public static final String MY_SHIELD_M05 = IMAGE_PATH + "my_shield05.png";             // My盾向き移動5
    public static final String MY_SHIELD_M06 = IMAGE_PATH + "my_shield06.png";             // My盾向き移動6
    /**
     * M07 exists only in the two shield sets; its file is "my_shield07.png".
     */
    public static final String MY_SHIELD_M07 = IMAGE_PATH + "my_shield07.png";             // My盾向き移動7
    /**
     * Unlike the M entries above, this file name keeps its letter: MY_SHIELD_P00 resolves to
     * "/images/my_shield_p00.png".
     */
    public static final String MY_SHIELD_P00 = IMAGE_PATH + "my_shield_p00.png";           // My盾ポーズ
    /**
     * The "L" in these constants is written as "large" in the file names, and the "_m" is dropped
     * again: MY_SHIELD_L_M00 resolves to "/images/my_shield_large00.png".
     */
    public static final String MY_SHIELD_L_M00 = IMAGE_PATH + "my_shield_large00.png";     // My大盾向き停止
    public static final String MY_SHIELD_L_M01 = IMAGE_PATH + "my_shield_large01.png";     // My大盾向き移動1
    public static final String MY_SHIELD_L_M02 = IMAGE_PATH + "my_shield_large02.png";     // My大盾向き移動2
    public static final String MY_SHIELD_L_M03 = IMAGE_PATH + "my_shield_large03.png";     // My大盾向き移動3
    /**
     * Resolves to "/images/my_shield_large04.png". It is the same frame number as MY_SHIELD_M04 in
     * the smaller shield set.
     */
    public static final String MY_SHIELD_L_M04 = IMAGE_PATH + "my_shield_large04.png";     // My大盾向き移動4
    public static final String MY_SHIELD_L_M05 = IMAGE_PATH + "my_shield_large05.png";     // My大盾向き移動5
    public static final String MY_SHIELD_L_M06 = IMAGE_PATH + "my_shield_large06.png";     // My大盾向き移動6
    public static final String MY_SHIELD_L_M07 = IMAGE_PATH + "my_shield_large07.png";     // My大盾向き移動7
    /**
     * The pose entry keeps "_p00" after "large": "/images/my_shield_large_p00.png". It is the last
     * of the nine large-shield constants.
     */
    public static final String MY_SHIELD_L_P00 = IMAGE_PATH + "my_shield_large_p00.png";   // My大盾ポーズ
    /**
     * The MY_BOOTS set has the same suffixes as MY_NORMAL, but declares J00 before MC00.
     * MY_GAUNTLET, MY_HELMET and MY_ARMOR below use that J00-first order too, and the table rows
     * follow it.
     */
    public static final String MY_BOOTS_M00 = IMAGE_PATH + "my_boots_m00.png";             // My靴左向き停止
    public static final String MY_BOOTS_M01 = IMAGE_PATH + "my_boots_m01.png";             // My靴左向き移動1
    public static final String MY_BOOTS_M02 = IMAGE_PATH + "my_boots_m02.png";             // My靴左向き移動2
    public static final String MY_BOOTS_M03 = IMAGE_PATH + "my_boots_m03.png";             // My靴左向き移動3
    public static final String MY_BOOTS_M04 = IMAGE_PATH + "my_boots_m04.png";             // My靴左向き移動4
    public static final String MY_BOOTS_M05 = IMAGE_PATH + "my_boots_m05.png";             // My靴左向き移動5
    public static final String MY_BOOTS_M06 = IMAGE_PATH + "my_boots_m06.png";             // My靴左向き移動6
    /**
     * Resolves to "/images/my_boots_j00.png". The constant name and the file name match letter for
     * letter here, unlike in the shield sets.
     */
    public static final String MY_BOOTS_J00 = IMAGE_PATH + "my_boots_j00.png";             // My靴左向きジャンプ
    public static final String MY_BOOTS_MC00 = IMAGE_PATH + "my_boots_mc00.png";           // My靴右向きチャージ
    /**
     * The boots AS and AC runs each hold three images, numbered 00 to 02, as in MY_NORMAL.
     */
    public static final String MY_BOOTS_AS00 = IMAGE_PATH + "my_boots_as00.png";           // My靴ダッシュアタック
    public static final String MY_BOOTS_AS01 = IMAGE_PATH + "my_boots_as01.png";           // My靴ダッシュアタック
    public static final String MY_BOOTS_AS02 = IMAGE_PATH + "my_boots_as02.png";           // My靴ダッシュアタック
    public static final String MY_BOOTS_AC00 = IMAGE_PATH + "my_boots_ac00.png";           // My靴チャージダッシュアタック
    public static final String MY_BOOTS_AC01 = IMAGE_PATH + "my_boots_ac01.png";           // My靴チャージダッシュアタック
    public static final String MY_BOOTS_AC02 = IMAGE_PATH + "my_boots_ac02.png";           // My靴チャージダッシュアタック
    /**
     * D00 to D02, C00 and P00 end the boots set with twenty entries, the same count as MY_NORMAL.
     */
    public static final String MY_BOOTS_D00 = IMAGE_PATH + "my_boots_d00.png";             // My靴降下
    public static final String MY_BOOTS_D01 = IMAGE_PATH + "my_boots_d01.png";             // My靴前転1
    public static final String MY_BOOTS_D02 = IMAGE_PATH + "my_boots_d02.png";             // My靴前転2
    public static final String MY_BOOTS_C00 = IMAGE_PATH + "my_boots_c00.png";             // My靴しゃがみ
    public static final String MY_BOOTS_P00 = IMAGE_PATH + "my_boots_p00.png";             // My靴ポーズ
    /**
     * The MY_GAUNTLET set has the same twenty suffixes in the same order as MY_BOOTS, and each
     * file is "my_gauntlet_" plus the lower-case suffix; MY_GAUNTLET_AC01 resolves to
     * "/images/my_gauntlet_ac01.png".
     */
    public static final String MY_GAUNTLET_M00 = IMAGE_PATH + "my_gauntlet_m00.png";       // My篭手向き停止
    public static final String MY_GAUNTLET_M01 = IMAGE_PATH + "my_gauntlet_m01.png";       // My篭手向き移動1
    public static final String MY_GAUNTLET_M02 = IMAGE_PATH + "my_gauntlet_m02.png";       // My篭手向き移動2
    public static final String MY_GAUNTLET_M03 = IMAGE_PATH + "my_gauntlet_m03.png";       // My篭手向き移動3
    public static final String MY_GAUNTLET_M04 = IMAGE_PATH + "my_gauntlet_m04.png";       // My篭手向き移動4
    public static final String MY_GAUNTLET_M05 = IMAGE_PATH + "my_gauntlet_m05.png";       // My篭手向き移動5
    public static final String MY_GAUNTLET_M06 = IMAGE_PATH + "my_gauntlet_m06.png";       // My篭手向き移動6
    public static final String MY_GAUNTLET_J00 = IMAGE_PATH + "my_gauntlet_j00.png";       // My篭手向きジャンプ
    public static final String MY_GAUNTLET_MC00 = IMAGE_PATH + "my_gauntlet_mc00.png";     // My篭手向きチャージ
    /**
     * The gauntlet AS run holds three images, matching the AS run of every other My set that has
     * one.
     */
    public static final String MY_GAUNTLET_AS00 = IMAGE_PATH + "my_gauntlet_as00.png";     // My篭手ダッシュアタック
    public static final String MY_GAUNTLET_AS01 = IMAGE_PATH + "my_gauntlet_as01.png";     // My篭手ダッシュアタック
    public static final String MY_GAUNTLET_AS02 = IMAGE_PATH + "my_gauntlet_as02.png";     // My篭手ダッシュアタック
    public static final String MY_GAUNTLET_AC00 = IMAGE_PATH + "my_gauntlet_ac00.png";     // My篭手チャージダッシュアタック
    public static final String MY_GAUNTLET_AC01 = IMAGE_PATH + "my_gauntlet_ac01.png";     // My篭手チャージダッシュアタック
    public static final String MY_GAUNTLET_AC02 = IMAGE_PATH + "my_gauntlet_ac02.png";     // My篭手チャージダッシュアタック
    /**
     * The gauntlet D, C and P entries keep the same numbering as the other sets, so a D01 in any
     * of those sets names a matching file.
     */
    public static final String MY_GAUNTLET_D00 = IMAGE_PATH + "my_gauntlet_d00.png";       // My篭手降下
    public static final String MY_GAUNTLET_D01 = IMAGE_PATH + "my_gauntlet_d01.png";       // My篭手前転1
    public static final String MY_GAUNTLET_D02 = IMAGE_PATH + "my_gauntlet_d02.png";       // My篭手前転2
    public static final String MY_GAUNTLET_C00 = IMAGE_PATH + "my_gauntlet_c00.png";       // My篭手しゃがみ
    /**
     * Resolves to "/images/my_gauntlet_p00.png". It is the last gauntlet row with group "01" in
     * the table.
     */
    public static final String MY_GAUNTLET_P00 = IMAGE_PATH + "my_gauntlet_p00.png";       // My篭手ポーズ
    /**
     * The MY_HELMET set repeats the MY_BOOTS suffix list. Its files all begin "my_helmet_", and
     * MY_HELMET_M06 resolves to "/images/my_helmet_m06.png".
     */
    public static final String MY_HELMET_M00 = IMAGE_PATH + "my_helmet_m00.png";           // My兜左向き停止
    public static final String MY_HELMET_M01 = IMAGE_PATH + "my_helmet_m01.png";           // My兜左向き移動1
    public static final String MY_HELMET_M02 = IMAGE_PATH + "my_helmet_m02.png";           // My兜左向き移動2
    public static final String MY_HELMET_M03 = IMAGE_PATH + "my_helmet_m03.png";           // My兜左向き移動3
    public static final String MY_HELMET_M04 = IMAGE_PATH + "my_helmet_m04.png";           // My兜左向き移動4
    public static final String MY_HELMET_M05 = IMAGE_PATH + "my_helmet_m05.png";           // My兜左向き移動5
    public static final String MY_HELMET_M06 = IMAGE_PATH + "my_helmet_m06.png";           // My兜左向き移動6
    public static final String MY_HELMET_J00 = IMAGE_PATH + "my_helmet_j00.png";           // My兜左向きジャンプ
    public static final String MY_HELMET_MC00 = IMAGE_PATH + "my_helmet_mc00.png";         // My兜左向きチャージ
    /**
     * The helmet AS and AC runs use the same three-image numbering as the other sets.
     */
    public static final String MY_HELMET_AS00 = IMAGE_PATH + "my_helmet_as00.png";         // My兜ダッシュアタック
    public static final String MY_HELMET_AS01 = IMAGE_PATH + "my_helmet_as01.png";         // My兜ダッシュアタック
    public static final String MY_HELMET_AS02 = IMAGE_PATH + "my_helmet_as02.png";         // My兜ダッシュアタック
    public static final String MY_HELMET_AC00 = IMAGE_PATH + "my_helmet_ac00.png";         // My兜チャージダッシュアタック
    public static final String MY_HELMET_AC01 = IMAGE_PATH + "my_helmet_ac01.png";         // My兜チャージダッシュアタック
    public static final String MY_HELMET_AC02 = IMAGE_PATH + "my_helmet_ac02.png";         // My兜チャージダッシュアタック
    /**
     * Resolves to "/images/my_helmet_d00.png". D01 and D02 follow with the same prefix.
     */
    public static final String MY_HELMET_D00 = IMAGE_PATH + "my_helmet_d00.png";           // My兜降下
    public static final String MY_HELMET_D01 = IMAGE_PATH + "my_helmet_d01.png";           // My兜前転1
    public static final String MY_HELMET_D02 = IMAGE_PATH + "my_helmet_d02.png";           // My兜前転2
    public static final String MY_HELMET_C00 = IMAGE_PATH + "my_helmet_c00.png";           // My兜しゃがみ
    public static final String MY_HELMET_P00 = IMAGE_PATH + "my_helmet_p00.png";           // My兜ポーズ
    /**
     * The MY_ARMOR set is the last My set. It has the same twenty suffixes as MY_BOOTS, and its
     * files all begin "my_armor_".
     */
    public static final String MY_ARMOR_M00 = IMAGE_PATH + "my_armor_m00.png";             // My鎧左向き停止
    public static final String MY_ARMOR_M01 = IMAGE_PATH + "my_armor_m01.png";             // My鎧左向き移動1
    public static final String MY_ARMOR_M02 = IMAGE_PATH + "my_armor_m02.png";             // My鎧左向き移動2
    public static final String MY_ARMOR_M03 = IMAGE_PATH + "my_armor_m03.png";             // My鎧左向き移動3
    public static final String MY_ARMOR_M04 = IMAGE_PATH + "my_armor_m04.png";             // My鎧左向き移動4
    public static final String MY_ARMOR_M05 = IMAGE_PATH + "my_armor_m05.png";             // My鎧左向き移動5
    public static final String MY_ARMOR_M06 = IMAGE_PATH + "my_armor_m06.png";             // My鎧左向き移動6
    public static final String MY_ARMOR_J00 = IMAGE_PATH + "my_armor_j00.png";             // My鎧左向きジャンプ
    public static final String MY_ARMOR_MC00 = IMAGE_PATH + "my_armor_mc00.png";           // My鎧左向きチャージ
    /**
     * The armor AS run resolves to "my_armor_as00.png" through "my_armor_as02.png".
     */
    public static final String MY_ARMOR_AS00 = IMAGE_PATH + "my_armor_as00.png";           // My鎧ダッシュアタック
    public static final String MY_ARMOR_AS01 = IMAGE_PATH + "my_armor_as01.png";           // My鎧ダッシュアタック
    public static final String MY_ARMOR_AS02 = IMAGE_PATH + "my_armor_as02.png";           // My鎧ダッシュアタック
    public static final String MY_ARMOR_AC00 = IMAGE_PATH + "my_armor_ac00.png";           // My鎧チャージダッシュアタック
    public static final String MY_ARMOR_AC01 = IMAGE_PATH + "my_armor_ac01.png";           // My鎧チャージダッシュアタック
    public static final String MY_ARMOR_AC02 = IMAGE_PATH + "my_armor_ac02.png";           // My鎧チャージダッシュアタック
    public static final String MY_ARMOR_D00 = IMAGE_PATH + "my_armor_d00.png";             // My鎧降下
    public static final String MY_ARMOR_D01 = IMAGE_PATH + "my_armor_d01.png";             // My鎧前転1
    public static final String MY_ARMOR_D02 = IMAGE_PATH + "my_armor_d02.png";             // My鎧前転2
    public static final String MY_ARMOR_C00 = IMAGE_PATH + "my_armor_c00.png";             // My鎧しゃがみ
    /**
     * The last My constant. Every My constant from MY_NORMAL_M00 to here gets group "01" in
     * enumImageName.
     */
    public static final String MY_ARMOR_P00 = IMAGE_PATH + "my_armor_p00.png";             // My鎧ポーズ
    // 敵
    public static final String BAT_M00 = IMAGE_PATH + "bat_m00.png";                       // コウモリ移動1
    /**
     * Enemy constants get group "02" in the table. BAT has M00 to M02 and D00 to D01, and this one
     * resolves to "/images/bat_m01.png".
     */
    public static final String BAT_M01 = IMAGE_PATH + "bat_m01.png";                       // コウモリ移動2
    public static final String BAT_M02 = IMAGE_PATH + "bat_m02.png";                       // コウモリ移動3
    /**
     * BAT_D00 and BAT_D01 form a two-image D run, one shorter than the D runs of the My sets.
     */
    public static final String BAT_D00 = IMAGE_PATH + "bat_d00.png";                       // コウモリ死亡
    public static final String BAT_D01 = IMAGE_PATH + "bat_d01.png";                       // コウモリ死亡
    /**
     * CYCLOPS runs M00 to M03, AS00 to AS02, AC00 to AC02 and D00 to D02. Each file is "cyclops_"
     * plus the lower-case suffix.
     */
    public static final String CYCLOPS_M00 = IMAGE_PATH + "cyclops_m00.png";               // サイクロプス移動1
    public static final String CYCLOPS_M01 = IMAGE_PATH + "cyclops_m01.png";               // サイクロプス移動2
    public static final String CYCLOPS_M02 = IMAGE_PATH + "cyclops_m02.png";               // サイクロプス移動2
    public static final String CYCLOPS_M03 = IMAGE_PATH + "cyclops_m03.png";               // サイクロプス移動3
    /**
     * Resolves to "/images/cyclops_as00.png". As in the My sets, the AS run is declared before the
     * AC run.
     */
    public static final String CYCLOPS_AS00 = IMAGE_PATH + "cyclops_as00.png";             // サイクロプスダッシュアタック
    public static final String CYCLOPS_AS01 = IMAGE_PATH + "cyclops_as01.png";             // サイクロプスダッシュアタック
    public static final String CYCLOPS_AS02 = IMAGE_PATH + "cyclops_as02.png";             // サイクロプスダッシュアタック
    public static final String CYCLOPS_AC00 = IMAGE_PATH + "cyclops_ac00.png";             // サイクロプスチャージダッシュアタック
    public static final String CYCLOPS_AC01 = IMAGE_PATH + "cyclops_ac01.png";             // サイクロプスチャージダッシュアタック
    public static final String CYCLOPS_AC02 = IMAGE_PATH + "cyclops_ac02.png";             // サイクロプスチャージダッシュアタック
    /**
     * The CYCLOPS D run has three images, one more than BAT's.
     */
    public static final String CYCLOPS_D00 = IMAGE_PATH + "cyclops_d00.png";               // サイクロプス死亡
    public static final String CYCLOPS_D01 = IMAGE_PATH + "cyclops_d01.png";               // サイクロプス死亡
    public static final String CYCLOPS_D02 = IMAGE_PATH + "cyclops_d02.png";               // サイクロプス死亡
    /**
     * WIZARD has a single M00 image and pairs of AS, AC and D images. Its AS01 resolves to
     * "/images/wizard_as01.png".
     */
    public static final String WIZARD_M00 = IMAGE_PATH + "wizard_m00.png";                 // ウィザード移動
    public static final String WIZARD_AS00 = IMAGE_PATH + "wizard_as00.png";               // ウィザード攻撃
    public static final String WIZARD_AS01 = IMAGE_PATH + "wizard_as01.png";               // ウィザード攻撃
    /**
     * WIZARD_AC00 and WIZARD_AC01 form a two-image run, shorter than the three-image AC runs
     * elsewhere.
     */
    public static final String WIZARD_AC00 = IMAGE_PATH + "wizard_ac00.png";               // ウィザードパワー攻撃
    public static final String WIZARD_AC01 = IMAGE_PATH + "wizard_ac01.png";               // ウィザードパワー攻撃
    public static final String WIZARD_D00 = IMAGE_PATH + "wizard_d00.png";                 // ウィザード死亡
    public static final String WIZARD_D01 = IMAGE_PATH + "wizard_d01.png";                 // ウィザード死亡
    /**
     * The spelling "slyme" is shared by the constant and the file, "slyme_m00.png", so both must
     * keep it for the path to match.
     */
    public static final String SLYME_M00 = IMAGE_PATH + "slyme_m00.png";                   // スラィム移動1
    public static final String SLYME_M01 = IMAGE_PATH + "slyme_m01.png";                   // スラィム移動2
    /**
     * Resolves to "/images/slyme_j00.png". The table row for this constant gives it group "02"
     * like the other SLYME entries.
     */
    public static final String SLYME_J00 = IMAGE_PATH + "slyme_j00.png";
    /**
     * ZOMBIE runs M00 to M02, A00 to A02 and D00 to D01. Its files are "zombie_" plus the
     * lower-case suffix.
     */
    public static final String ZOMBIE_M00 = IMAGE_PATH + "zombie_m00.png";                 // ゾンビ移動1
    public static final String ZOMBIE_M01 = IMAGE_PATH + "zombie_m01.png";                 // ゾンビ移動1
    public static final String ZOMBIE_M02 = IMAGE_PATH + "zombie_m02.png";                 // ゾンビ移動2
    /**
     * ZOMBIE uses the single-letter A run, as MY_SWORD does, not the AS and AC runs.
     */
    public static final String ZOMBIE_A00 = IMAGE_PATH + "zombie_a00.png";                 // ゾンビ攻撃
    public static final String ZOMBIE_A01 = IMAGE_PATH + "zombie_a01.png";                 // ゾンビ攻撃
    public static final String ZOMBIE_A02 = IMAGE_PATH + "zombie_a02.png";                 // ゾンビ攻撃
    public static final String ZOMBIE_D00 = IMAGE_PATH + "zombie_d00.png";                 // ゾンビ死亡
    public static final String ZOMBIE_D01 = IMAGE_PATH + "zombie_d01.png";                 // ゾンビ死亡
    /**
     * Has no frame suffix and resolves to "/images/zombie_bullet.png". It is still listed among
     * the "02" rows in the table.
     */
    public static final String ZOMBIE_BULLET = IMAGE_PATH + "zombie_bullet.png";
    /**
     * Resolves to "/images/wilowisp.png", a single file with no number, placed in group "02" by
     * the table.
     */
    public static final String WILOWISP = IMAGE_PATH + "wilowisp.png";
    /**
     * The "2" sits in the stem of the name, before the underscore: WIZARD2_M00 resolves to
     * "/images/wizard2_m00.png", so it is a separate file from WIZARD_M00.
     */
    public static final String WIZARD2_M00 = IMAGE_PATH + "wizard2_m00.png";               // ウィザード２移動1
    public static final String WIZARD2_M01 = IMAGE_PATH + "wizard2_m01.png";               // ウィザード２移動2
    /**
     * WIZARD2 uses A00 and A01 rather than the AS and AC suffixes of WIZARD.
     */
    public static final String WIZARD2_A00 = IMAGE_PATH + "wizard2_a00.png";               // ウィザード２攻撃1
    public static final String WIZARD2_A01 = IMAGE_PATH + "wizard2_a01.png";               // ウィザード２攻撃2
    /**
     * Here the number follows the name with no letter: STONE_FACE00 resolves to
     * "/images/stone_face00.png". The three entries run 00 to 02.
     */
    public static final String STONE_FACE00 = IMAGE_PATH + "stone_face00.png";             // ストーンフェイス移動向き
    public static final String STONE_FACE01 = IMAGE_PATH + "stone_face01.png";             // ストーンフェイス降下
    public static final String STONE_FACE02 = IMAGE_PATH + "stone_face02.png";             // ストーンフェイス上昇
    /**
     * ROPER has three M images and three A images, and resolves to files such as
     * "/images/roper_m01.png".
     */
    public static final String ROPER_M00 = IMAGE_PATH + "roper_m00.png";                   // ロッパー待機
    public static final String ROPER_M01 = IMAGE_PATH + "roper_m01.png";                   // ロッパー落下
    public static final String ROPER_M02 = IMAGE_PATH + "roper_m02.png";                   // ロッパー上昇
    public static final String ROPER_A00 = IMAGE_PATH + "roper_a00.png";                   // ロッパー攻撃
    public static final String ROPER_A01 = IMAGE_PATH + "roper_a01.png";                   // ロッパー攻撃
    public static final String ROPER_A02 = IMAGE_PATH + "roper_a02.png";                   // ロッパー攻撃
    /**
     * KNIGHT holds seventeen constants: M00 to M06, J00, AS00 to AS02, AC00 to AC02 and D00 to
     * D02.
     */
    public static final String KNIGHT_M00 = IMAGE_PATH + "knight_m00.png";                 // ナイト移動1
    public static final String KNIGHT_M01 = IMAGE_PATH + "knight_m01.png";                 // ナイト移動2
    public static final String KNIGHT_M02 = IMAGE_PATH + "knight_m02.png";                 // ナイト移動3
    public static final String KNIGHT_M03 = IMAGE_PATH + "knight_m03.png";                 // ナイト移動4
    public static final String KNIGHT_M04 = IMAGE_PATH + "knight_m04.png";                 // ナイト移動5
    public static final String KNIGHT_M05 = IMAGE_PATH + "knight_m05.png";                 // ナイト移動6
    public static final String KNIGHT_M06 = IMAGE_PATH + "knight_m06.png";                 // ナイト移動7
    public static final String KNIGHT_J00 = IMAGE_PATH + "knight_j00.png";                 // ナイトジャンプ
    /**
     * Resolves to "/images/knight_as00.png". The AS, AC and D runs each hold three images.
     */
    public static final String KNIGHT_AS00 = IMAGE_PATH + "knight_as00.png";               // ナイトダッシュアタック
    public static final String KNIGHT_AS01 = IMAGE_PATH + "knight_as01.png";               // ナイトダッシュアタック
    public static final String KNIGHT_AS02 = IMAGE_PATH + "knight_as02.png";               // ナイトダッシュアタック
    public static final String KNIGHT_AC00 = IMAGE_PATH + "knight_ac00.png";               // ナイトパワー攻撃
    public static final String KNIGHT_AC01 = IMAGE_PATH + "knight_ac01.png";               // ナイトパワー攻撃
    public static final String KNIGHT_AC02 = IMAGE_PATH + "knight_ac02.png";               // ナイトパワー攻撃
    /**
     * The KNIGHT D run ends at D02. Any code that steps through these images by number gets no D03
     * file here.
     */
    public static final String KNIGHT_D00 = IMAGE_PATH + "knight_d00.png";                 // ナイト死亡
    public static final String KNIGHT_D01 = IMAGE_PATH + "knight_d01.png";                 // ナイト死亡
    public static final String KNIGHT_D02 = IMAGE_PATH + "knight_d02.png";                 // ナイト死亡
    /**
     * KNIGHT2 has exactly the seventeen suffixes of KNIGHT. The "2" goes into the stem of each
     * file name, so KNIGHT2_M00 resolves to "/images/knight2_m00.png".
     */
    public static final String KNIGHT2_M00 = IMAGE_PATH + "knight2_m00.png";               // ナイト２移動1
    public static final String KNIGHT2_M01 = IMAGE_PATH + "knight2_m01.png";               // ナイト２移動2
    public static final String KNIGHT2_M02 = IMAGE_PATH + "knight2_m02.png";               // ナイト２移動3
    public static final String KNIGHT2_M03 = IMAGE_PATH + "knight2_m03.png";               // ナイト２移動4
    public static final String KNIGHT2_M04 = IMAGE_PATH + "knight2_m04.png";               // ナイト２移動5
    public static final String KNIGHT2_M05 = IMAGE_PATH + "knight2_m05.png";               // ナイト２移動6
    public static final String KNIGHT2_M06 = IMAGE_PATH + "knight2_m06.png";               // ナイト２移動7
    public static final String KNIGHT2_J00 = IMAGE_PATH + "knight2_j00.png";               // ナイト２ジャンプ
    /**
     * Resolves to "/images/knight2_as00.png". The KNIGHT2 AS run is three images long, like
     * KNIGHT's.
     */
    public static final String KNIGHT2_AS00 = IMAGE_PATH + "knight2_as00.png";             // ナイト２ダッシュアタック
    public static final String KNIGHT2_AS01 = IMAGE_PATH + "knight2_as01.png";             // ナイト２ダッシュアタック
    public static final String KNIGHT2_AS02 = IMAGE_PATH + "knight2_as02.png";             // ナイト２ダッシュアタック
    public static final String KNIGHT2_AC00 = IMAGE_PATH + "knight2_ac00.png";             // ナイト２パワー攻撃
    public static final String KNIGHT2_AC01 = IMAGE_PATH + "knight2_ac01.png";             // ナイト２パワー攻撃
    public static final String KNIGHT2_AC02 = IMAGE_PATH + "knight2_ac02.png";             // ナイト２パワー攻撃
    /**
     * KNIGHT2_D00 to D02 are the last KNIGHT2 constants, and every KNIGHT2 row in the table
     * carries group "02".
     */
    public static final String KNIGHT2_D00 = IMAGE_PATH + "knight2_d00.png";               // ナイト２死亡
    public static final String KNIGHT2_D01 = IMAGE_PATH + "knight2_d01.png";               // ナイト２死亡
    public static final String KNIGHT2_D02 = IMAGE_PATH + "knight2_d02.png";               // ナイト２死亡
    /**
     * RED_DRAGON runs M00 to M05, then two AC and two AS images and one D image. Its file stem is
     * "red_dragon_".
     */
    public static final String RED_DRAGON_M00 = IMAGE_PATH + "red_dragon_m00.png";         // 赤い竜移動1
    public static final String RED_DRAGON_M01 = IMAGE_PATH + "red_dragon_m01.png";         // 赤い竜移動2
    public static final String RED_DRAGON_M02 = IMAGE_PATH + "red_dragon_m02.png";         // 赤い竜移動3
    public static final String RED_DRAGON_M03 = IMAGE_PATH + "red_dragon_m03.png";         // 赤い竜移動4
    public static final String RED_DRAGON_M04 = IMAGE_PATH + "red_dragon_m04.png";         // 赤い竜移動5
    public static final String RED_DRAGON_M05 = IMAGE_PATH + "red_dragon_m05.png";         // 赤い竜移動6
    /**
     * In the declaration the AC run comes before the AS run here, which is the reverse of the
     * KNIGHT and CYCLOPS order. The table keeps this order.
     */
    public static final String RED_DRAGON_AC00 = IMAGE_PATH + "red_dragon_ac00.png";       // 赤い竜火炎
    public static final String RED_DRAGON_AC01 = IMAGE_PATH + "red_dragon_ac01.png";       // 赤い竜火炎
    public static final String RED_DRAGON_AS00 = IMAGE_PATH + "red_dragon_as00.png";       // 赤い竜攻撃
    public static final String RED_DRAGON_AS01 = IMAGE_PATH + "red_dragon_as01.png";       // 赤い竜攻撃
    /**
     * Resolves to "/images/red_dragon_d00.png". It is the only D image of this set.
     */
    public static final String RED_DRAGON_D00 = IMAGE_PATH + "red_dragon_d00.png";         // 赤い竜死亡
    /**
     * S00 is the only "s" suffix in the file and resolves to "/images/stone_panther_s00.png". The
     * M run that follows holds three images.
     */
    public static final String STONE_PANTHER_S00 = IMAGE_PATH + "stone_panther_s00.png";   // ストーンパンサー停止
    public static final String STONE_PANTHER_M00 = IMAGE_PATH + "stone_panther_m00.png";   // ストーンパンサー移動1
    public static final String STONE_PANTHER_M01 = IMAGE_PATH + "stone_panther_m01.png";   // ストーンパンサー移動2
    public static final String STONE_PANTHER_M02 = IMAGE_PATH + "stone_panther_m02.png";   // ストーンパンサー移動3
    /**
     * BIG_SLYME repeats the SLYME suffixes M00, M01 and J00 under the stem "big_slyme_".
     */
    public static final String BIG_SLYME_M00 = IMAGE_PATH + "big_slyme_m00.png";           // 大型スラィム移動１
    public static final String BIG_SLYME_M01 = IMAGE_PATH + "big_slyme_m01.png";           // 大型スラィム移動２
    public static final String BIG_SLYME_J00 = IMAGE_PATH + "big_slyme_j00.png";           // 大型スラィムジャンプ
    /**
     * Resolves to "/images/hurricane_core.png", a single file without a number, in group "02".
     */
    public static final String HURRICANE_CORE = IMAGE_PATH + "hurricane_core.png";         // ハリケーンコア
    /**
     * PHANTOM has M00 to M06, J00, AS00 to AS02, AC00 to AC02, D00 to D02 and P00. That is
     * KNIGHT's list plus P00.
     */
    public static final String PHANTOM_M00 = IMAGE_PATH + "phantom_m00.png";               // ファントム移動1
    public static final String PHANTOM_M01 = IMAGE_PATH + "phantom_m01.png";               // ファントム移動2
    public static final String PHANTOM_M02 = IMAGE_PATH + "phantom_m02.png";               // ファントム移動3
    public static final String PHANTOM_M03 = IMAGE_PATH + "phantom_m03.png";               // ファントム移動4
    /**
     * Resolves to "/images/phantom_m04.png". The constant's number matches the number in the file.
     */
    public static final String PHANTOM_M04 = IMAGE_PATH + "phantom_m04.png";                // ファントム移動5
    public static final String PHANTOM_M05 = IMAGE_PATH + "phantom_m05.png";               // ファントム移動6
    public static final String PHANTOM_M06 = IMAGE_PATH + "phantom_m06.png";               // ファントム移動7
    public static final String PHANTOM_J00 = IMAGE_PATH + "phantom_j00.png";               // ファントムジャンプ
    /**
     * The PHANTOM AS, AC and D runs each hold three images, with the same numbering as the My
     * sets.
     */
    public static final String PHANTOM_AS00 = IMAGE_PATH + "phantom_as00.png";             // ファントムダッシュアタック
    public static final String PHANTOM_AS01 = IMAGE_PATH + "phantom_as01.png";             // ファントムダッシュアタック
    public static final String PHANTOM_AS02 = IMAGE_PATH + "phantom_as02.png";             // ファントムダッシュアタック
    public static final String PHANTOM_AC00 = IMAGE_PATH + "phantom_ac00.png";             // ファントムパワー攻撃
    public static final String PHANTOM_AC01 = IMAGE_PATH + "phantom_ac01.png";             // ファントムパワー攻撃
    public static final String PHANTOM_AC02 = IMAGE_PATH + "phantom_ac02.png";             // ファントムパワー攻撃
    public static final String PHANTOM_D00 = IMAGE_PATH + "phantom_d00.png";               // ファントム死亡
    public static final String PHANTOM_D01 = IMAGE_PATH + "phantom_d01.png";               // ファントム死亡
    public static final String PHANTOM_D02 = IMAGE_PATH + "phantom_d02.png";               // ファントム死亡
    /**
     * Resolves to "/images/phantom_p00.png". It is the only P entry outside the My sets.
     */
    public static final String PHANTOM_P00 = IMAGE_PATH + "phantom_p00.png";               // ファントムポーズ
    /**
     * SKULL00 and SKULL01 attach the number straight to the stem, "skull00.png" and "skull01.png",
     * as STONE_FACE does.
     */
    public static final String SKULL00 = IMAGE_PATH + "skull00.png";                       // ドクロ元
    public static final String SKULL01 = IMAGE_PATH + "skull01.png";                       // ドクロ先
    /**
     * BLUE_DRAGON has M00 to M02 and D00. Its files are named with the stem "blue_dragon_".
     */
    public static final String BLUE_DRAGON_M00 = IMAGE_PATH + "blue_dragon_m00.png";       // 青い竜移動1
    public static final String BLUE_DRAGON_M01 = IMAGE_PATH + "blue_dragon_m01.png";       // 青い竜移動2
    public static final String BLUE_DRAGON_M02 = IMAGE_PATH + "blue_dragon_m02.png";       // 青い竜移動3
    /**
     * These attack constants use two numbers, attack run then frame: BLUE_DRAGON_A01_02 resolves
     * to "/images/blue_dragon_a01_02.png". Both numbers must change together in the constant and
     * the file.
     */
    public static final String BLUE_DRAGON_A00_00 = IMAGE_PATH + "blue_dragon_a00_00.png"; // 青い竜攻撃
    public static final String BLUE_DRAGON_A00_01 = IMAGE_PATH + "blue_dragon_a00_01.png"; // 青い竜攻撃
    public static final String BLUE_DRAGON_A00_02 = IMAGE_PATH + "blue_dragon_a00_02.png"; // 青い竜攻撃
    public static final String BLUE_DRAGON_A01_00 = IMAGE_PATH + "blue_dragon_a01_00.png"; // 青い竜攻撃
    public static final String BLUE_DRAGON_A01_01 = IMAGE_PATH + "blue_dragon_a01_01.png"; // 青い竜攻撃
    public static final String BLUE_DRAGON_A01_02 = IMAGE_PATH + "blue_dragon_a01_02.png"; // 青い竜攻撃
    /**
     * Last enemy sprite. In the table the "02" rows continue past it with the attack images
     * declared below.
     */
    public static final String BLUE_DRAGON_D00 = IMAGE_PATH + "blue_dragon_d00.png";       // 青い竜死亡
    // 敵弾
    public static final String THUNDER = IMAGE_PATH + "thunder.png";                       // 雷
    /**
     * The attack images also get group "02" in the table. There THUNDER is listed after FIRE02,
     * not first as it is declared here, which changes only the row order.
     */
    public static final String FIRE_BALL = IMAGE_PATH + "fire_ball.png";                   // 炎弾
    public static final String FIRE_BALL2 = IMAGE_PATH + "fire_ball2.png";                 // 炎弾2
    /**
     * FIRE00 to FIRE02 put the number directly after the stem, as in "/images/fire01.png".
     */
    public static final String FIRE00 = IMAGE_PATH + "fire00.png";                         // 炎
    public static final String FIRE01 = IMAGE_PATH + "fire01.png";                         // 炎
    public static final String FIRE02 = IMAGE_PATH + "fire02.png";                         // 炎
    /**
     * Letters B and Y sit inside the suffix: THUNDER_BALL_B00 resolves to
     * "/images/thunder_ball_b00.png" and THUNDER_BALL_Y01 to "/images/thunder_ball_y01.png".
     */
    public static final String THUNDER_BALL_B00 = IMAGE_PATH + "thunder_ball_b00.png";     // 雷球
    public static final String THUNDER_BALL_Y00 = IMAGE_PATH + "thunder_ball_y00.png";     // 雷球
    public static final String THUNDER_BALL_Y01 = IMAGE_PATH + "thunder_ball_y01.png";     // 雷球
    public static final String THUNDER_HURRICANE = IMAGE_PATH + "thunder_hurricane.png";   // 嵐雷
    public static final String SWORD_BULLET = IMAGE_PATH + "sword_bullet.png";             // 剣弾
    /**
     * Resolves to "/images/fire_breath.png". It is the last row of the table's "02" group.
     */
    public static final String FIRE_BREATH = IMAGE_PATH + "fire_breath.png";               // 炎ブレス
    // 背景
    public static final String STAGE_FIRST01 = IMAGE_PATH + "stage_first_bg1.png";         // FIRST STAGE 背景１
    /**
     * Background constants end in two digits, but their files end in "_bg" plus one digit:
     * STAGE_FIRST02 resolves to "/images/stage_first_bg2.png". All background rows get group "03".
     */
    public static final String STAGE_FIRST02 = IMAGE_PATH + "stage_first_bg2.png";         // FIRST STAGE 背景２
    public static final String STAGE_FIRST03 = IMAGE_PATH + "stage_first_bg3.png";         // FIRST STAGE 背景３
    /**
     * Resolves to "/images/stage_wizard_bg1.png". The "01" in the constant becomes "bg1" in the
     * file.
     */
    public static final String STAGE_WIZARD01 = IMAGE_PATH + "stage_wizard_bg1.png";       // WISARD STAGE 背景１
    public static final String STAGE_GREEN_SLYME01 = IMAGE_PATH + "stage_green_slyme_bg1.png"; // GREEN SLYME STAGE 背景１
    public static final String STAGE_ZOMBIE01 = IMAGE_PATH + "stage_zombie_bg1.png";       // ZOMBIE STAGE 背景１
    public static final String STAGE_FIRST_INDICATOR01 = IMAGE_PATH + "stage_first_indicator_bg1.png"; // FIRST INDICATOR STAGE 背景１
    /**
     * The trailing digits do not always give the background number. STAGE_WIZARD02 resolves to
     * "/images/stage_wizard2_bg1.png", so its "2" belongs to the stem and its background number is
     * 1.
     */
    public static final String STAGE_WIZARD02 = IMAGE_PATH + "stage_wizard2_bg1.png";       // WISARD2 STAGE 背景１
    public static final String STAGE_RED_SLYME01 = IMAGE_PATH + "stage_red_slyme_bg1.png"; // RED SLYME STAGE 背景１
    public static final String STAGE_SWITCH01 = IMAGE_PATH + "stage_switch_bg1.png";       // SWITCH STAGE 背景１
    public static final String STAGE_WILOWISP01 = IMAGE_PATH + "stage_wilowisp_bg1.png";   // WILOWISP STAGE 背景１
    public static final String STAGE_TRAP_DOOR01 = IMAGE_PATH + "stage_trap_door_bg1.png"; // TRAP STAGE 背景１
    /**
     * STAGE_TRAP_DOOR01, STAGE_TRAP_FLOOR01 and STAGE_TRAP_CLIFF01 below are three separate files
     * that share the "stage_trap_" start.
     */
    public static final String STAGE_TRAP_FLOOR01 = IMAGE_PATH + "stage_trap_floor_bg1.png"; // TRAP STAGE 背景１
    public static final String STAGE_DARK_GREEN_SLYME01 = IMAGE_PATH + "stage_dark_green_slyme_bg1.png"; // DARK GREEN SLYME STAGE 背景１
    /**
     * Like STAGE_WIZARD02, this resolves to "/images/stage_wizard3_bg1.png", with the stage number
     * in the stem.
     */
    public static final String STAGE_WIZARD03 = IMAGE_PATH + "stage_wizard3_bg1.png";       // WISARD3 STAGE 背景１
    public static final String STAGE_STONE_STATUE01 = IMAGE_PATH + "stage_stone_statue_bg1.png"; // STONE STATUE STAGE 背景１
    /**
     * Resolves to "/images/stage_stone_statue2_bg1.png", with the "2" in the stem, separate from
     * STAGE_STONE_STATUE01's "stage_stone_statue_bg1.png".
     */
    public static final String STAGE_STONE_STATUE02 = IMAGE_PATH + "stage_stone_statue2_bg1.png"; // STONE STATUE STAGE 背景１
    /**
     * STAGE_CLIFF has background numbers 1 and 3 only, "stage_cliff_bg1.png" and
     * "stage_cliff_bg3.png". STAGE_SKY, STAGE_LAST and STAGE_ENDING2 follow the same 1-and-3
     * pattern.
     */
    public static final String STAGE_CLIFF01 = IMAGE_PATH + "stage_cliff_bg1.png";         // LAVA STAGE 背景１
    public static final String STAGE_CLIFF03 = IMAGE_PATH + "stage_cliff_bg3.png";         // LAVA STAGE 背景３
    public static final String STAGE_SKY01 = IMAGE_PATH + "stage_sky_bg1.png";             // SKY STAGE 背景１
    public static final String STAGE_SKY03 = IMAGE_PATH + "stage_sky_bg3.png";             // SKY STAGE 背景３
    public static final String STAGE_TRAP_CLIFF01 = IMAGE_PATH + "stage_trap_cliff_bg1.png"; // TRAP STAGE 背景１
    public static final String STAGE_BIG_SLYME01 = IMAGE_PATH + "stage_big_slyme_bg1.png"; // LAVA STAGE 背景１
    public static final String STAGE_HURRICANE01 = IMAGE_PATH + "stage_hurricane_bg1.png"; // HURRICANE CORE STAGE 背景１
    /**
     * The file name adds an "s" that the constant lacks: STAGE_GUARDER01 resolves to
     * "/images/stage_guarders_bg1.png".
     */
    public static final String STAGE_GUARDER01 = IMAGE_PATH + "stage_guarders_bg1.png";// LAST STAGE 背景１
    public static final String STAGE_LAST01 = IMAGE_PATH + "stage_last_bg1.png";           // LAST STAGE 背景１
    public static final String STAGE_LAST03 = IMAGE_PATH + "stage_last_bg3.png";           // LAST STAGE 背景３
    public static final String STAGE_TRUE_LAST01 = IMAGE_PATH + "stage_true_last_bg1.png"; // TRUE LAST STAGE 背景１
    public static final String STAGE_ENDING01 = IMAGE_PATH + "stage_ending_bg1.png";       // ENDING STAGE 背景１
    /**
     * The digits split between stem and background number: STAGE_ENDING201 resolves to
     * "/images/stage_ending2_bg1.png", and STAGE_ENDING203 to "stage_ending2_bg3.png".
     */
    public static final String STAGE_ENDING201 = IMAGE_PATH + "stage_ending2_bg1.png";     // ENDING2 STAGE 背景１
    public static final String STAGE_ENDING203 = IMAGE_PATH + "stage_ending2_bg3.png";     // ENDING2 STAGE 背景３
    public static final String STAGE_MANUAL01 = IMAGE_PATH + "stage_manual_bg1.png";       // MANUAL STAGE 背景１
    /**
     * Has no number in the constant, yet resolves to "/images/stage_map_bg1.png".
     */
    public static final String STAGE_MAP = IMAGE_PATH + "stage_map_bg1.png";               // MAP STAGE 背景１
    /**
     * The last background constant. In the table, the "03" group continues after it with the item
     * and icon rows.
     */
    public static final String STAGE_WORK01 = IMAGE_PATH + "stage_work_bg1.png";           // WORK STAGE 背景１

    // 04で始まる画像
    // ギミック
    public static final String SEAL = IMAGE_PATH + "seal.png";                             // 封印
    /**
     * Gimmick constants get group "04" in the table. GROUND_ISLAND resolves to
     * "/images/ground_island.png", and the GROUND constants have no frame number.
     */
    public static final String GROUND_ISLAND = IMAGE_PATH + "ground_island.png";           // 地面大島
    public static final String GROUND_STONE = IMAGE_PATH + "ground_stone.png";             // 地面石提
    public static final String GROUND_CLOUD = IMAGE_PATH + "ground_cloud.png";             // 地面雲
    /**
     * BIG_DOOR and BIG_DOOR_BACK are separate files, "big_door.png" and "big_door_back.png",
     * listed one after the other in the table.
     */
    public static final String BIG_DOOR = IMAGE_PATH + "big_door.png";                     // 大扉
    public static final String BIG_DOOR_BACK = IMAGE_PATH + "big_door_back.png";           // 大扉背景
    /**
     * DOOR01 and DOOR02 resolve to "/images/door01.png" and "/images/door02.png". DOOR_BACK and
     * DOOR_CLOSE have no number.
     */
    public static final String DOOR01 = IMAGE_PATH + "door01.png";                         // 扉1
    public static final String DOOR02 = IMAGE_PATH + "door02.png";                         // 扉2
    public static final String DOOR_BACK = IMAGE_PATH + "door_back.png";                   // 扉背景
    public static final String DOOR_CLOSE = IMAGE_PATH + "door_close.png";                 // 扉閉める
    public static final String CAVE = IMAGE_PATH + "cave.png";                             // 洞窟入り口
    /**
     * In the table the SWITCH rows come before WALL01 and WALL02. Only the row order differs, and
     * both get group "04".
     */
    public static final String WALL01 = IMAGE_PATH + "wall01.png";                         // 壁１
    public static final String WALL02 = IMAGE_PATH + "wall02.png";                         // 壁２
    /**
     * SWITCH01 to SWITCH05 keep the same two-digit number in the file, so SWITCH03 resolves to
     * "/images/switch03.png".
     */
    public static final String SWITCH01 = IMAGE_PATH + "switch01.png";                     // スイッチ01
    public static final String SWITCH02 = IMAGE_PATH + "switch02.png";                     // スイッチ02
    public static final String SWITCH03 = IMAGE_PATH + "switch03.png";                     // スイッチ03
    public static final String SWITCH04 = IMAGE_PATH + "switch04.png";                     // スイッチ04
    public static final String SWITCH05 = IMAGE_PATH + "switch05.png";                     // スイッチ05
    public static final String WARP = IMAGE_PATH + "warp.png";                             // ワープ
    /**
     * Resolves to "/images/key_hole.png". It is the last "04" row in the table.
     */
    public static final String KEY_HOLE = IMAGE_PATH + "key_hole.png";                     // 鍵穴
    //　エフェクト
    public static final String FLASH01 = IMAGE_PATH + "flash01.png";                       // 閃光1
    /**
     * The effect images get group "05" in the table. FLASH01 and FLASH02 resolve to "flash01.png"
     * and "flash02.png".
     */
    public static final String FLASH02 = IMAGE_PATH + "flash02.png";                       // 閃光2
    /**
     * CHAOS_WORLD, MOON and FOG are single files without numbers, each tagged "05" by its table
     * row.
     */
    public static final String CHAOS_WORLD = IMAGE_PATH + "chaos_world.png";               // 機械化された世界
    public static final String MOON = IMAGE_PATH + "moon.png";                             // 月
    public static final String FOG = IMAGE_PATH + "fog.png";                               // 霧

    // アイテム・UI
    public static final String HALATION01 = IMAGE_PATH + "halation01.png";                 // 後光1
    /**
     * HALATION01 to HALATION03 write their number the same way in the file, so this resolves to
     * "/images/halation02.png".
     */
    public static final String HALATION02 = IMAGE_PATH + "halation02.png";                 // 後光2
    public static final String HALATION03 = IMAGE_PATH + "halation03.png";                 // 後光3
    /**
     * Although declared among the items, the PIGEON constants are given group "05" by their table
     * rows, next to the effect images.
     */
    public static final String PIGEON01 = IMAGE_PATH + "pigeon01.png";                     // 鳩1
    public static final String PIGEON02 = IMAGE_PATH + "pigeon02.png";                     // 鳩2
    public static final String PIGEON03 = IMAGE_PATH + "pigeon03.png";                     // 鳩3
    /**
     * Resolves to "/images/flower.png". Its table row is the last one, with group "05".
     */
    public static final String FLOWER = IMAGE_PATH + "flower.png";                         // 花
    /**
     * Declared under the "04" section heading, but the table row for KEY gives group "03". The
     * row, not the heading, decides the code a caller sees.
     */
    public static final String KEY = IMAGE_PATH + "key.png";                               // 鍵
    /**
     * TREASURE_BOX00 to TREASURE_BOX03 resolve to "treasure_box00.png" through
     * "treasure_box03.png", all with group "03".
     */
    public static final String TREASURE_BOX00 = IMAGE_PATH + "treasure_box00.png";         // 宝箱01
    public static final String TREASURE_BOX01 = IMAGE_PATH + "treasure_box01.png";         // 宝箱02
    public static final String TREASURE_BOX02 = IMAGE_PATH + "treasure_box02.png";         // 宝箱03
    public static final String TREASURE_BOX03 = IMAGE_PATH + "treasure_box03.png";         // 宝箱04
    /**
     * Resolves to "/images/treasure_looking_glass.png", a different file from
     * ICON_TREASURE_LOOKING_GLASS's "icon_treasure_looking_glass.png". Both have group "03".
     */
    public static final String TREASURE_LOOKING_GLASS = IMAGE_PATH + "treasure_looking_glass.png"; // 宝の鏡
    // アイコン
    public static final String ICON_EQUIPMENT_FRAME = IMAGE_PATH + "icon_equipment_frame.png";
    /**
     * Icon constants get group "03" in the table. Each file begins "icon_", so ICON_BELL resolves
     * to "/images/icon_bell.png".
     */
    public static final String ICON_BELL = IMAGE_PATH + "icon_bell.png";
    /**
     * Resolves to "/images/icon_1up.png". The digit leads the suffix in both the constant and the
     * file.
     */
    public static final String ICON_1UP =IMAGE_PATH + "icon_1up.png";
    public static final String ICON_CONTINUE =IMAGE_PATH + "icon_continue.png";
    public static final String ICON_HEART_LOW = IMAGE_PATH + "icon_heart_low.png";
    public static final String ICON_HEART_MIDDLE = IMAGE_PATH + "icon_heart_middle.png";
    public static final String ICON_HEART_HIGH = IMAGE_PATH + "icon_heart_high.png";
    public static final String ICON_TREASURE_LOOKING_GLASS = IMAGE_PATH + "icon_treasure_looking_glass.png";
    public static final String ICON_TIME_INCREASE = IMAGE_PATH + "icon_time_increase.png";
    /**
     * The file name carries a word the constant lacks: ICON_INDICATOR_SCROLL resolves to
     * "/images/icon_indicator_scroll_door.png".
     */
    public static final String ICON_INDICATOR_SCROLL = IMAGE_PATH + "icon_indicator_scroll_door.png";
    /**
     * The constant joins "SKYBOOTS" into one word, but the file splits it:
     * "/images/icon_sky_boots.png".
     */
    public static final String ICON_SKYBOOTS = IMAGE_PATH + "icon_sky_boots.png";
    /**
     * This constant and the four after it omit the "hyper" found in their files, so ICON_GAUNTLET
     * resolves to "/images/icon_hyper_gauntlet.png".
     */
    public static final String ICON_GAUNTLET = IMAGE_PATH + "icon_hyper_gauntlet.png";
    public static final String ICON_SHIELD = IMAGE_PATH + "icon_hyper_shield.png";
    public static final String ICON_SWORD = IMAGE_PATH + "icon_hyper_sword.png";
    public static final String ICON_HELMET = IMAGE_PATH + "icon_hyper_helmet.png";
    public static final String ICON_ARMOR = IMAGE_PATH + "icon_hyper_armor.png";
    /**
     * ICON_RESIST_FIRE, ICON_RESIST_THUNDER, ICON_RESIST_CURSE and ICON_RESIST_CURSE2 follow their
     * constant names, as in "/images/icon_resist_curse2.png".
     */
    public static final String ICON_RESIST_FIRE = IMAGE_PATH + "icon_resist_fire.png";
    public static final String ICON_RESIST_THUNDER = IMAGE_PATH + "icon_resist_thunder.png";
    public static final String ICON_RESIST_CURSE = IMAGE_PATH + "icon_resist_curse.png";
    public static final String ICON_RESIST_CURSE2 = IMAGE_PATH + "icon_resist_curse2.png";
    public static final String ICON_SANITIZE = IMAGE_PATH + "icon_sanitize.png";
    /**
     * The POTION files add "healing": ICON_POTION_LOW resolves to
     * "/images/icon_potion_healing_low.png".
     */
    public static final String ICON_POTION_LOW = IMAGE_PATH + "icon_potion_healing_low.png";
    public static final String ICON_POTION_MIDDLE = IMAGE_PATH + "icon_potion_healing_middle.png";
    public static final String ICON_POTION_HIGH = IMAGE_PATH + "icon_potion_healing_high.png";
    public static final String ICON_MY = IMAGE_PATH + "icon_my.png";
    public static final String ICON_DOOR = IMAGE_PATH + "icon_door.png";
    public static final String ICON_STOP = IMAGE_PATH + "icon_stop.png";
    /**
     * The last icon. Its table row is followed by the "04" gimmick rows.
     */
    public static final String ICON_ZAP = IMAGE_PATH + "icon_zap.png";

    /**
     * Builds the image table from an array initializer on every call, so each caller gets its own
     * fresh array, and changing a row does not affect later calls. Each inner array has two
     * elements: index 0 is a path constant and index 1 is a two-character group code with a
     * leading zero. For example, the row for MY_NORMAL_M00 is ["/images/my_normal_m00.png", "01"].
     * The method keeps the listed order and does not sort or filter rows.
     */
    public static String[][] enumImageName() {
        // The outer array's length is the number of rows written below. The comma after the last
        // row is allowed by Java and adds no empty element. Group codes are strings, so "01" and
        // "1" are different values to any caller that compares them.
        return new String[][] {
            // 00で始まる画像
            {TEXT_FONT, "00"},                  // テキスト
            {TITLE, "00"},                      // タイトル
            {TITLE_CURSOR, "00"},               // タイトルカーソル
            {LIFEGAGE_TEXT, "00"},              // ライフゲージテキスト
            {LIFEGAGE_LIFE, "00"},              // ライフゲージ
            {LIFEGAGE_FRAME, "00"},             // ライフゲージフレーム
            {INITIALIZING, "00"},               // 初期化中

            // 01で始まる画像
            // My
            {MY_NORMAL_M00, "01"},             // My通常左向き停止
            {MY_NORMAL_M01, "01"},             // My通常左向き移動1
            {MY_NORMAL_M02, "01"},             // My通常左向き移動2
            {MY_NORMAL_M03, "01"},             // My通常左向き移動3
            {MY_NORMAL_M04, "01"},             // My通常左向き移動4
            {MY_NORMAL_M05, "01"},             // My通常左向き移動5
            {MY_NORMAL_M06, "01"},             // My通常左向き移動6
            {MY_NORMAL_MC00, "01"},           // My通常左向きチャージ
            {MY_NORMAL_J00, "01"},             // My通常左向きジャンプ
            {MY_NORMAL_AS00, "01"},           // My通常ダッシュアタック
            {MY_NORMAL_AS01, "01"},           // My通常ダッシュアタック
            {MY_NORMAL_AS02, "01"},           // My通常ダッシュアタック
            {MY_NORMAL_AC00, "01"},           // My通常チャージダッシュアタック
            {MY_NORMAL_AC01, "01"},           // My通常チャージダッシュアタック
            {MY_NORMAL_AC02, "01"},           // My通常チャージダッシュアタック
            {MY_NORMAL_D00, "01"},             // My通常降下
            {MY_NORMAL_D01, "01"},             // My通常前転1
            {MY_NORMAL_D02, "01"},             // My通常前転2
            {MY_NORMAL_C00, "01"},             // My通常しゃがみ
            {MY_NORMAL_P00, "01"},             // My通常ポーズ
            {MY_SWORD_M00, "01"},              // My剣左向き停止
            {MY_SWORD_M01, "01"},              // My剣左向き移動1
            {MY_SWORD_M02, "01"},              // My剣左向き移動2
            {MY_SWORD_M03, "01"},              // My剣左向き移動3
            {MY_SWORD_M04, "01"},              // My剣左向き移動4
            {MY_SWORD_M05, "01"},              // My剣左向き移動5
            {MY_SWORD_M06, "01"},              // My剣左向き移動6
            {MY_SWORD_MC00, "01"},            // My剣左向きチャージ
            {MY_SWORD_J00, "01"},              // My剣左向きジャンプ
            {MY_SWORD_A00, "01"},              // My剣攻撃
            {MY_SWORD_A01, "01"},              // My剣攻撃
            {MY_SWORD_A02, "01"},              // My剣攻撃
            {MY_SWORD_P00, "01"},              // My剣ポーズ
            {MY_SHIELD_M00, "01"},             // My盾向き停止
            {MY_SHIELD_M01, "01"},             // My盾向き移動1
            {MY_SHIELD_M02, "01"},             // My盾向き移動2
            {MY_SHIELD_M03, "01"},             // My盾向き移動3
            {MY_SHIELD_M04, "01"},             // My盾向き移動4
            {MY_SHIELD_M05, "01"},             // My盾向き移動5
            {MY_SHIELD_M06, "01"},             // My盾向き移動6
            {MY_SHIELD_M07, "01"},             // My盾向き移動7
            {MY_SHIELD_P00, "01"},             // My盾ポーズ
            {MY_SHIELD_L_M00, "01"},           // My大盾向き停止
            {MY_SHIELD_L_M01, "01"},           // My大盾向き移動1
            {MY_SHIELD_L_M02, "01"},           // My大盾向き移動2
            {MY_SHIELD_L_M03, "01"},           // My大盾向き移動3
            {MY_SHIELD_L_M04, "01"},           // My大盾向き移動4
            {MY_SHIELD_L_M05, "01"},           // My大盾向き移動5
            {MY_SHIELD_L_M06, "01"},           // My大盾向き移動6
            {MY_SHIELD_L_M07, "01"},           // My大盾向き移動7
            {MY_SHIELD_L_P00, "01"},           // My大盾ポーズ
            {MY_BOOTS_M00, "01"},              // My靴向き停止
            {MY_BOOTS_M01, "01"},              // My靴向き移動1
            {MY_BOOTS_M02, "01"},              // My靴向き移動2
            {MY_BOOTS_M03, "01"},              // My靴向き移動3
            {MY_BOOTS_M04, "01"},              // My靴向き移動4
            {MY_BOOTS_M05, "01"},              // My靴向き移動5
            {MY_BOOTS_M06, "01"},              // My靴向き移動6
            {MY_BOOTS_J00, "01"},              // My靴向きジャンプ
            {MY_BOOTS_MC00, "01"},             // My靴右向きチャージ
            {MY_BOOTS_AS00, "01"},             // My靴ダッシュアタック
            {MY_BOOTS_AS01, "01"},             // My靴ダッシュアタック
            {MY_BOOTS_AS02, "01"},             // My靴ダッシュアタック
            {MY_BOOTS_AC00, "01"},             // My靴チャージダッシュアタック
            {MY_BOOTS_AC01, "01"},             // My靴チャージダッシュアタック
            {MY_BOOTS_AC02, "01"},             // My靴チャージダッシュアタック
            {MY_BOOTS_D00, "01"},              // My靴降下
            {MY_BOOTS_D01, "01"},              // My靴前転1
            {MY_BOOTS_D02, "01"},              // My靴前転2
            {MY_BOOTS_C00, "01"},              // My靴しゃがみ
            {MY_BOOTS_P00, "01"},              // My靴ポーズ
            {MY_GAUNTLET_M00, "01"},           // My籠手向き停止
            {MY_GAUNTLET_M01, "01"},           // My籠手向き移動1
            {MY_GAUNTLET_M02, "01"},           // My籠手向き移動2
            {MY_GAUNTLET_M03, "01"},           // My籠手向き移動3
            {MY_GAUNTLET_M04, "01"},           // My籠手向き移動4
            {MY_GAUNTLET_M05, "01"},           // My籠手向き移動5
            {MY_GAUNTLET_M06, "01"},           // My籠手向き移動6
            {MY_GAUNTLET_J00, "01"},           // My籠手向きジャンプ
            {MY_GAUNTLET_MC00, "01"},          // My籠手向きチャージ
            {MY_GAUNTLET_AS00, "01"},          // My籠手ダッシュアタック
            {MY_GAUNTLET_AS01, "01"},          // My籠手ダッシュアタック
            {MY_GAUNTLET_AS02, "01"},          // My籠手ダッシュアタック
            {MY_GAUNTLET_AC00, "01"},          // My籠手チャージダッシュアタック
            {MY_GAUNTLET_AC01, "01"},          // My籠手チャージダッシュアタック
            {MY_GAUNTLET_AC02, "01"},          // My籠手チャージダッシュアタック
            {MY_GAUNTLET_D00, "01"},           // My籠手降下
            {MY_GAUNTLET_D01, "01"},           // My籠手前転1
            {MY_GAUNTLET_D02, "01"},           // My籠手前転2
            {MY_GAUNTLET_C00, "01"},           // My籠手しゃがみ
            {MY_GAUNTLET_P00, "01"},           // My籠手ポーズ
            {MY_HELMET_M00, "01"},             // My兜向き停止
            {MY_HELMET_M01, "01"},             // My兜向き移動1
            {MY_HELMET_M02, "01"},             // My兜向き移動2
            {MY_HELMET_M03, "01"},             // My兜向き移動3
            {MY_HELMET_M04, "01"},             // My兜向き移動4
            {MY_HELMET_M05, "01"},             // My兜向き移動5
            {MY_HELMET_M06, "01"},             // My兜向き移動6
            {MY_HELMET_J00, "01"},             // My兜向きジャンプ
            {MY_HELMET_MC00, "01"},            // My兜向きチャージ
            {MY_HELMET_AS00, "01"},            // My兜ダッシュアタック
            {MY_HELMET_AS01, "01"},            // My兜ダッシュアタック
            {MY_HELMET_AS02, "01"},            // My兜ダッシュアタック
            {MY_HELMET_AC00, "01"},            // My兜チャージダッシュアタック
            {MY_HELMET_AC01, "01"},            // My兜チャージダッシュアタック
            {MY_HELMET_AC02, "01"},            // My兜チャージダッシュアタック
            {MY_HELMET_D00, "01"},             // My兜降下
            {MY_HELMET_D01, "01"},             // My兜前転1
            {MY_HELMET_D02, "01"},             // My兜前転2
            {MY_HELMET_C00, "01"},             // My兜しゃがみ
            {MY_HELMET_P00, "01"},             // My兜ポーズ
            {MY_ARMOR_M00, "01"},              // My鎧向き停止
            {MY_ARMOR_M01, "01"},              // My鎧向き移動1
            {MY_ARMOR_M02, "01"},              // My鎧向き移動2
            {MY_ARMOR_M03, "01"},              // My鎧向き移動3
            {MY_ARMOR_M04, "01"},              // My鎧向き移動4
            {MY_ARMOR_M05, "01"},              // My鎧向き移動5
            {MY_ARMOR_M06, "01"},              // My鎧向き移動6
            {MY_ARMOR_J00, "01"},              // My鎧向きジャンプ
            {MY_ARMOR_MC00, "01"},             // My鎧向きチャージ
            {MY_ARMOR_AS00, "01"},             // My鎧ダッシュアタック
            {MY_ARMOR_AS01, "01"},             // My鎧ダッシュアタック
            {MY_ARMOR_AS02, "01"},             // My鎧ダッシュアタック
            {MY_ARMOR_AC00, "01"},             // My鎧チャージダッシュアタック
            {MY_ARMOR_AC01, "01"},             // My鎧チャージダッシュアタック
            {MY_ARMOR_AC02, "01"},             // My鎧チャージダッシュアタック
            {MY_ARMOR_D00, "01"},              // My鎧降下
            {MY_ARMOR_D01, "01"},              // My鎧前転1
            {MY_ARMOR_D02, "01"},              // My鎧前転2
            {MY_ARMOR_C00, "01"},              // My鎧しゃがみ
            {MY_ARMOR_P00, "01"},              // My鎧ポーズ
            // 敵
            {BAT_M00, "02"},                   // コウモリ移動1
            {BAT_M01, "02"},                   // コウモリ移動2
            {BAT_M02, "02"},                   // コウモリ移動3
            {BAT_D00, "02"},                   // コウモリ死亡
            {BAT_D01, "02"},                   // コウモリ死亡
            {CYCLOPS_M00, "02"},               // サイクロプス移動1
            {CYCLOPS_M01, "02"},               // サイクロプス移動2
            {CYCLOPS_M02, "02"},               // サイクロプス移動2
            {CYCLOPS_M03, "02"},               // サイクロプス移動3
            {CYCLOPS_AS00, "02"},              // サイクロプスダッシュアタック
            {CYCLOPS_AS01, "02"},              // サイクロプスダッシュアタック
            {CYCLOPS_AS02, "02"},              // サイクロプスダッシュアタック
            {CYCLOPS_AC00, "02"},              // サイクロプスチャージダッシュアタック
            {CYCLOPS_AC01, "02"},              // サイクロプスチャージダッシュアタック
            {CYCLOPS_AC02, "02"},              // サイクロプスチャージダッシュアタック
            {CYCLOPS_D00, "02"},               // サイクロプス死亡
            {CYCLOPS_D01, "02"},               // サイクロプス死亡
            {CYCLOPS_D02, "02"},               // サイクロプス死亡
            {WIZARD_M00, "02"},                 // ウィザード移動
            {WIZARD_AS00, "02"},               // ウィザード攻撃
            {WIZARD_AS01, "02"},               // ウィザード攻撃
            {WIZARD_AC00, "02"},               // ウィザードパワー攻撃
            {WIZARD_AC01, "02"},               // ウィザードパワー攻撃
            {WIZARD_D00, "02"},                // ウィザード死亡
            {WIZARD_D01, "02"},                // ウィザード死亡
            {SLYME_M00, "02"},                 // スラィム移動1
            {SLYME_M01, "02"},                 // スラィム移動2
            {SLYME_J00, "02"},                 // スラィムジャンプ
            {ZOMBIE_M00, "02"},                // ゾンビ移動1
            {ZOMBIE_M01, "02"},                // ゾンビ移動1
            {ZOMBIE_M02, "02"},                // ゾンビ移動2
            {ZOMBIE_A00, "02"},                // ゾンビ攻撃
            {ZOMBIE_A01, "02"},                // ゾンビ攻撃
            {ZOMBIE_A02, "02"},                // ゾンビ攻撃
            {ZOMBIE_D00, "02"},                // ゾンビ死亡
            {ZOMBIE_D01, "02"},                // ゾンビ死亡
            {ZOMBIE_BULLET, "02"},             // ゾンビ弾
            {WILOWISP, "02"},                  // ホタル
            {WIZARD2_M00, "02"},               // ウィザード２移動1
            {WIZARD2_M01, "02"},               // ウィザード２移動2
            {WIZARD2_A00, "02"},               // ウィザード２攻撃1
            {WIZARD2_A01, "02"},               // ウィザード２攻撃2
            {STONE_FACE00, "02"},              // ストーンフェイス移動向き
            {STONE_FACE01, "02"},              // ストーンフェイス降下
            {STONE_FACE02, "02"},              // ストーンフェイス上昇
            {ROPER_M00, "02"},                 // ロッパー待機
            {ROPER_M01, "02"},                 // ロッパー落下
            {ROPER_M02, "02"},                 // ロッパー上昇
            {ROPER_A00, "02"},                 // ロッパー攻撃
            {ROPER_A01, "02"},                 // ロッパー攻撃
            {ROPER_A02, "02"},                 // ロッパー攻撃
            {KNIGHT_M00, "02"},                // ナイト移動1
            {KNIGHT_M01, "02"},                // ナイト移動2
            {KNIGHT_M02, "02"},                // ナイト移動3
            {KNIGHT_M03, "02"},                // ナイト移動4
            {KNIGHT_M04, "02"},                // ナイト移動5
            {KNIGHT_M05, "02"},                // ナイト移動6
            {KNIGHT_M06, "02"},                // ナイト移動7
            {KNIGHT_J00, "02"},                // ナイトジャンプ
            {KNIGHT_AS00, "02"},               // ナイトダッシュアタック
            {KNIGHT_AS01, "02"},               // ナイトダッシュアタック
            {KNIGHT_AS02, "02"},               // ナイトダッシュアタック
            {KNIGHT_AC00, "02"},               // ナイトパワー攻撃
            {KNIGHT_AC01, "02"},               // ナイトパワー攻撃
            {KNIGHT_AC02, "02"},               // ナイトパワー攻撃
            {KNIGHT_D00, "02"},                // ナイト死亡
            {KNIGHT_D01, "02"},                // ナイト死亡
            {KNIGHT_D02, "02"},                // ナイト死亡
            {KNIGHT2_M00, "02"},               // ナイト２移動1
            {KNIGHT2_M01, "02"},               // ナイト２移動2
            {KNIGHT2_M02, "02"},               // ナイト２移動3
            {KNIGHT2_M03, "02"},               // ナイト２移動4
            {KNIGHT2_M04, "02"},               // ナイト２移動5
            {KNIGHT2_M05, "02"},               // ナイト２移動6
            {KNIGHT2_M06, "02"},               // ナイト２移動7
            {KNIGHT2_J00, "02"},               // ナイト２ジャンプ
            {KNIGHT2_AS00, "02"},              // ナイト２ダッシュアタック
            {KNIGHT2_AS01, "02"},              // ナイト２ダッシュアタック
            {KNIGHT2_AS02, "02"},              // ナイト２ダッシュアタック
            {KNIGHT2_AC00, "02"},              // ナイト２パワー攻撃
            {KNIGHT2_AC01, "02"},              // ナイト２パワー攻撃
            {KNIGHT2_AC02, "02"},              // ナイト２パワー攻撃
            {KNIGHT2_D00, "02"},               // ナイト２死亡
            {KNIGHT2_D01, "02"},               // ナイト２死亡
            {KNIGHT2_D02, "02"},               // ナイト２死亡
            {RED_DRAGON_M00, "02"},            // 赤い竜移動1
            {RED_DRAGON_M01, "02"},            // 赤い竜移動2
            {RED_DRAGON_M02, "02"},            // 赤い竜移動3
            {RED_DRAGON_M03, "02"},            // 赤い竜移動4
            {RED_DRAGON_M04, "02"},            // 赤い竜移動5
            {RED_DRAGON_M05, "02"},            // 赤い竜移動6
            {RED_DRAGON_AC00, "02"},           // 赤い竜火炎
            {RED_DRAGON_AC01, "02"},           // 赤い竜火炎
            {RED_DRAGON_AS00, "02"},           // 赤い竜攻撃
            {RED_DRAGON_AS01, "02"},           // 赤い竜攻撃
            {RED_DRAGON_D00, "02"},            // 赤い竜死亡
            {STONE_PANTHER_S00, "02"},         // ストーンパンサー停止
            {STONE_PANTHER_M00, "02"},         // ストーンパンサー移動1
            {STONE_PANTHER_M01, "02"},         // ストーンパンサー移動2
            {STONE_PANTHER_M02, "02"},         // ストーンパンサー移動3
            {BIG_SLYME_M00, "02"},             // 大型スラィム移動１
            {BIG_SLYME_M01, "02"},             // 大型スラィム移動２
            {BIG_SLYME_J00, "02"},             // 大型スラィムジャンプ
            {HURRICANE_CORE, "02"},            // ハリケーンコア
            {PHANTOM_M00, "02"},               // ファントム移動1
            {PHANTOM_M01, "02"},               // ファントム移動2
            {PHANTOM_M02, "02"},               // ファントム移動3
            {PHANTOM_M03, "02"},               // ファントム移動4
            {PHANTOM_M04, "02"},               // ファントム移動5
            {PHANTOM_M05, "02"},               // ファントム移動6
            {PHANTOM_M06, "02"},               // ファントム移動7
            {PHANTOM_J00, "02"},               // ファントムジャンプ
            {PHANTOM_AS00, "02"},              // ファントムダッシュアタック
            {PHANTOM_AS01, "02"},              // ファントムダッシュアタック
            {PHANTOM_AS02, "02"},              // ファントムダッシュアタック
            {PHANTOM_AC00, "02"},              // ファントムパワー攻撃
            {PHANTOM_AC01, "02"},              // ファントムパワー攻撃
            {PHANTOM_AC02, "02"},              // ファントムパワー攻撃
            {PHANTOM_D00, "02"},               // ファントム死亡
            {PHANTOM_D01, "02"},               // ファントム死亡
            {PHANTOM_D02, "02"},               // ファントム死亡
            {PHANTOM_P00, "02"},               // ファントムポーズ
            {SKULL00, "02"},                   // ドクロ元
            {SKULL01, "02"},                   // ドクロ先
            {BLUE_DRAGON_M00, "02"},           // 青い竜移動1
            {BLUE_DRAGON_M01, "02"},           // 青い竜移動2
            {BLUE_DRAGON_M02, "02"},           // 青い竜移動3
            {BLUE_DRAGON_A00_00, "02"},        // 青い竜火炎1
            {BLUE_DRAGON_A00_01, "02"},        // 青い竜火炎2
            {BLUE_DRAGON_A00_02, "02"},        // 青い竜火炎3
            {BLUE_DRAGON_A01_00, "02"},        // 青い竜攻撃1
            {BLUE_DRAGON_A01_01, "02"},        // 青い竜攻撃2
            {BLUE_DRAGON_A01_02, "02"},        // 青い竜攻撃3
            {BLUE_DRAGON_D00, "02"},           // 青い竜死亡
            // 攻撃
            {FIRE_BALL, "02"},                 // 炎弾
            {FIRE_BALL2, "02"},                // 炎弾2
            {FIRE00, "02"},                    // 炎
            {FIRE01, "02"},                    // 炎
            {FIRE02, "02"},                    // 炎
            {THUNDER, "02"},                   // 雷
            {THUNDER_BALL_B00, "02"},          // 雷球
            {THUNDER_BALL_Y00, "02"},          // 雷球
            {THUNDER_BALL_Y01, "02"},          // 雷球
            {THUNDER_HURRICANE, "02"},         // 嵐雷
            {SWORD_BULLET, "02"},              // 剣弾
            {FIRE_BREATH, "02"},               // 炎ブレス
            // 背景
            {STAGE_FIRST01, "03"},             // STAGE 背景１
            {STAGE_FIRST02, "03"},             // STAGE 背景２
            {STAGE_FIRST03, "03"},             // STAGE 背景３
            {STAGE_WIZARD01, "03"},             // WISARD STAGE 背景１
            {STAGE_GREEN_SLYME01, "03"},       // GREEN SLYME STAGE 背景１
            {STAGE_ZOMBIE01, "03"},            // ZOMBIE STAGE 背景１
            {STAGE_FIRST_INDICATOR01, "03"},   // FIRST INDICATOR  STAGE 背景１
            {STAGE_WIZARD02, "03"},             // WISARD2 STAGE 背景１
            {STAGE_RED_SLYME01, "03"},         // RED SLYME STAGE 背景１
            {STAGE_SWITCH01, "03"},            // SWITCH STAGE 背景１
            {STAGE_WILOWISP01, "03"},          // WILOWISP STAGE 背景１
            {STAGE_TRAP_DOOR01, "03"},         // TRAP STAGE 背景１
            {STAGE_TRAP_FLOOR01, "03"},        // TRAP STAGE 背景１
            {STAGE_DARK_GREEN_SLYME01, "03"},  // DARK GREEN SLYME STAGE 背景１
            {STAGE_WIZARD03, "03"},            // WISARD3 STAGE 背景１
            {STAGE_STONE_STATUE01, "03"},      // STONE STATUE STAGE 背景１
            {STAGE_STONE_STATUE02, "03"},      // STONE STATUE2 STAGE 背景１
            {STAGE_CLIFF01, "03"},             // LAVA STAGE 背景１
            {STAGE_CLIFF03, "03"},             // LAVA STAGE  背景３
            {STAGE_SKY01, "03"},               // SKY STAGE 背景１
            {STAGE_SKY03, "03"},               // SKY  STAGE 背景３
            {STAGE_TRAP_CLIFF01, "03"},        // CLIFF STAGE 背景１
            {STAGE_BIG_SLYME01, "03"},         // BIG STAGE 背景１
            {STAGE_HURRICANE01, "03"},         // HURRICANE CORE STAGE 背景１
            {STAGE_GUARDER01, "03"},           // GUARDER STAGE 背景１
            {STAGE_LAST01, "03"},              // LAST STAGE 背景１
            {STAGE_LAST03, "03"},              // LAST STAGE 背景３
            {STAGE_TRUE_LAST01, "03"},         // TRUE LAST STAGE 背景１
            {STAGE_ENDING01, "03"},            // ENDING　STAGE 背景１
            {STAGE_ENDING201, "03"},           // ENDING2　STAGE 背景１
            {STAGE_ENDING203, "03"},           // ENDING2　STAGE 背景３
            {STAGE_MANUAL01, "03"},            // MANUAL　STAGE 背景１
            {STAGE_MAP, "03"},                 // MAP STAGE 背景１
            {STAGE_WORK01, "03"},              // WORK STAGE 背景１
            // 03で始まる画像
            // アイテム
            {KEY, "03"},                       // 鍵
            {TREASURE_BOX00, "03"},            // 宝箱01
            {TREASURE_BOX01, "03"},            // 宝箱02
            {TREASURE_BOX02, "03"},            // 宝箱03
            {TREASURE_BOX03, "03"},            // 宝箱04
            {TREASURE_LOOKING_GLASS, "03"},    // 宝の鏡
            // アイコン
            {ICON_EQUIPMENT_FRAME, "03"},
            {ICON_BELL, "03"},                 // ベル
            {ICON_1UP, "03"},                  // 1UP
            {ICON_CONTINUE, "03"},              // フレンド呼びだし状態
            {ICON_HEART_LOW, "03"},            // ライフ回復低
            {ICON_HEART_MIDDLE, "03"},         // ライフ回復中
            {ICON_HEART_HIGH, "03"},           // ライフ回復上
            {ICON_TREASURE_LOOKING_GLASS, "03"},// 宝の鏡
            {ICON_TIME_INCREASE, "03"},        // 時間長め
            {ICON_INDICATOR_SCROLL, "03"},     // スクロール状態
            {ICON_SKYBOOTS, "03"},             // 天の靴
            {ICON_GAUNTLET, "03"},             // 最終腕装備
            {ICON_SHIELD, "03"},               // 最終盾装備
            {ICON_SWORD, "03"},                // 最終剣装備
            {ICON_HELMET, "03"},               // 最終兜装備
            {ICON_ARMOR, "03"},                // 最終鎧装備
            {ICON_RESIST_FIRE, "03"},          // 耐
            {ICON_RESIST_THUNDER, "03"},       // 耐
            {ICON_RESIST_CURSE, "03"},         // 耐
            {ICON_RESIST_CURSE2, "03"},        // 耐
            {ICON_SANITIZE, "03"},             // 状態異常解除
            {ICON_POTION_LOW, "03"},           // 回復薬 
            {ICON_POTION_MIDDLE, "03"},        // 回復薬
            {ICON_POTION_HIGH, "03"},          // 回復薬
            {ICON_MY, "03"},                   // マイ
            {ICON_DOOR, "03"},                 // 扉
            {ICON_STOP, "03"},                 // ストップ時間
            {ICON_ZAP, "03"},                  // 斬撃強化
            // 04で始まる画像
            // ギミック
            {SEAL, "04"},                      // 封印
            {GROUND_ISLAND, "04"},             // 地面島
            {GROUND_STONE, "04"},             // 地面石
            {GROUND_CLOUD, "04"},             // 地面雲
            {BIG_DOOR, "04"},                  // 大扉
            {BIG_DOOR_BACK, "04"},             // 大扉背景
            {DOOR01, "04"},             // 扉１
            {DOOR02, "04"},             // 扉２
            {DOOR_BACK, "04"},             // 扉背景
            {DOOR_CLOSE, "04"},             // 扉　閉じる
            {CAVE, "04"},             // 洞窟入り口
            {SWITCH01, "04"},                 // スイッチ01
            {SWITCH02, "04"},                 // スイッチ02
            {SWITCH03, "04"},                 // スイッチ03
            {SWITCH04, "04"},                 // スイッチ04
            {SWITCH05, "04"},                 // スイッチ05
            {WALL01, "04"},               // 壁１
            {WALL02, "04"},               // 壁２
            {WARP, "04"},                 // ワープ
            {KEY_HOLE, "04"},             // 鍵穴
            // エフェクト
            {FLASH01, "05"},                   // 閃光
            {FLASH02, "05"},                   // 閃光2
            {CHAOS_WORLD, "05"},               // 機械化された世界
            {MOON, "05"},                      // 月
            {FOG, "05"},                       // 霧
            {PIGEON01, "05"},                  // 鳩1
            {PIGEON02, "05"},                  // 鳩2
            {PIGEON03, "05"},                  // 鳩3
            {FLOWER, "05"},                    // 花
        };
    }
}
