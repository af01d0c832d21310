/*
 * Builds a fixed catalogue of 42 entries, each a string map with the keys softPackageId, name,
 * name_zh, icon, areaId, sname and sname_zh. The name fields come from the CarIconManager passed
 * in: getName is given a key based on the package id, and getNameZh gets the same key with "_zh"
 * appended. The icon, areaId and most short-name fields are literals, and every entry gets areaId
 * ASIA. The list is rebuilt on each call, and its order is the insertion order of the blocks
 * below, so any caller that indexes into it relies on that sequence.
 */
package app.carlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state; its single static method can be called without an instance.
 */
public class CarBrandList {
	
	/**
	 * The suppression covers the raw HashMap variable below, whose maps are added to a list typed
	 * HashMap<String, String>.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<HashMap<String, String>> buildCarBrands(
			Context context, CarIconManager carIconManager) {
		
		// Filled in the order the blocks run: entry 0 is the DEMO package and entry 41 is the
		// block at the end.
		List<HashMap<String, String>> iconList = new ArrayList<HashMap<String, String>>();
		// Declared with the raw HashMap type, so put accepts values here without generic checks,
		// which is where the unchecked warnings come from.
		HashMap map = new HashMap<String, String>();
		
		// A fresh map before each block is required because each map is stored by reference in the
		// list. Reusing one instance would leave 42 references to a single map holding only the
		// last block's values.
		map = new HashMap<String, String>();
		map.put("softPackageId", "DEMO");
		// The two name lookups use different keys: the plain key for getName and the same key plus
		// "_zh" for getNameZh. Every block keeps this pairing.
		map.put("name", carIconManager.getName("DEMO"));
		map.put("name_zh", carIconManager.getNameZh("DEMO_zh"));
		// The icon value is a plain string name. Several icon names are shared by more than one
		// entry, so icon does not identify an entry; softPackageId differs in every block.
		map.put("icon", "icon_demo");
		map.put("areaId", "ASIA");
		// Only the first two entries use literal short codes here, A09 and A10, with sname_zh
		// holding just the digits. Later blocks set sname with the same getName call as name.
		map.put("sname", "A09");
		map.put("sname_zh", "09");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "EOBD2");
		map.put("name", carIconManager.getName("EOBD2"));
		map.put("name_zh", carIconManager.getNameZh("EOBD2_zh"));
		map.put("icon", "icon_eobd2");
		map.put("areaId", "ASIA");
		// Continues the literal numbering from the previous block: A09 then A10 for sname, 09 then
		// 10 for sname_zh.
		map.put("sname", "A10");
		map.put("sname_zh", "10");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "ACURA");
		map.put("name", carIconManager.getName("ACURA"));
		map.put("name_zh", carIconManager.getNameZh("ACURA_zh"));
		map.put("icon", "icon_acura");
		map.put("areaId", "ASIA");
		// From this block on, sname repeats the getName lookup already used for name, so both
		// fields hold the result of the same call with the same key.
		map.put("sname", carIconManager.getName("ACURA"));
		// sname_zh is a hardcoded uppercase Latin string rather than a getNameZh lookup, unlike
		// name_zh in the same block.
		map.put("sname_zh", "OUGE");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "AUSTHOLDEN");
		map.put("name", carIconManager.getName("AUSTHOLDEN"));
		map.put("name_zh", carIconManager.getNameZh("AUSTHOLDEN_zh"));
		map.put("icon", "icon_austholden");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("AUSTHOLDEN"));
		map.put("sname_zh", "AOZHOUHUODUN");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "DAEWOO");
		map.put("name", carIconManager.getName("DAEWOO"));
		map.put("name_zh", carIconManager.getNameZh("DAEWOO_zh"));
		map.put("icon", "icon_daewoo");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("DAEWOO"));
		map.put("sname_zh", "DAYU");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "DAIHATSU");
		map.put("name", carIconManager.getName("DAIHATSU"));
		map.put("name_zh", carIconManager.getNameZh("DAIHATSU_zh"));
		map.put("icon", "icon_daihatsu");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("DAIHATSU"));
		map.put("sname_zh", "DAFA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "HM");
		map.put("name", carIconManager.getName("HM"));
		map.put("name_zh", carIconManager.getNameZh("HM_zh"));
		map.put("icon", "icon_hm");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("HM"));
		// Here sname_zh is the same text as softPackageId; several later blocks do the same.
		map.put("sname_zh", "HM");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "HOLDEN");
		map.put("name", carIconManager.getName("HOLDEN"));
		map.put("name_zh", carIconManager.getNameZh("HOLDEN_zh"));
		map.put("icon", "icon_holden");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("HOLDEN"));
		map.put("sname_zh", "HUODUN");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "HONDA");
		map.put("name", carIconManager.getName("HONDA"));
		map.put("name_zh", carIconManager.getNameZh("HONDA_zh"));
		map.put("icon", "icon_honda");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("HONDA"));
		map.put("sname_zh", "BENTIANCHEXI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "HYUNDAI");
		map.put("name", carIconManager.getName("HYUNDAI"));
		map.put("name_zh", carIconManager.getNameZh("HYUNDAI_zh"));
		map.put("icon", "icon_hyundai");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("HYUNDAI"));
		map.put("sname_zh", "XIANDAI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INDIANMAHINDRA");
		map.put("name", carIconManager.getName("INDIANMAHINDRA"));
		map.put("name_zh", carIconManager.getNameZh("INDIANMAHINDRA_zh"));
		map.put("icon", "icon_mahindra");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INDIANMAHINDRA"));
		map.put("sname_zh", "YINDUMAHENGDA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INDIANMARUTI");
		map.put("name", carIconManager.getName("INDIANMARUTI"));
		map.put("name_zh", carIconManager.getNameZh("INDIANMARUTI_zh"));
		map.put("icon", "icon_maruti");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INDIANMARUTI"));
		map.put("sname_zh", "INDIANMARUTI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INDIANTATA");
		map.put("name", carIconManager.getName("INDIANTATA"));
		map.put("name_zh", carIconManager.getNameZh("INDIANTATA_zh"));
		map.put("icon", "icon_tata");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INDIANTATA"));
		map.put("sname_zh", "YINDUTATA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INDONESIADAIHATSU");
		map.put("name", carIconManager.getName("INDONESIADAIHATSU"));
		map.put("name_zh", carIconManager.getNameZh("INDONESIADAIHATSU_zh"));
		map.put("icon", "icon_indonesiadaihatsu");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INDONESIADAIHATSU"));
		map.put("sname_zh", "YINNIDAFA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INDONESIASUZUKI");
		map.put("name", carIconManager.getName("INDONESIASUZUKI"));
		map.put("name_zh", carIconManager.getNameZh("INDONESIASUZUKI_zh"));
		map.put("icon", "icon_suzuki");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INDONESIASUZUKI"));
		map.put("sname_zh", "YINNILINGMU");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "INFINITI");
		map.put("name", carIconManager.getName("INFINITI"));
		map.put("name_zh", carIconManager.getNameZh("INFINITI_zh"));
		map.put("icon", "icon_infiniti");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("INFINITI"));
		map.put("sname_zh", "YINGFEINIDI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "IRCITROEN");
		map.put("name", carIconManager.getName("IRCITROEN"));
		map.put("name_zh", carIconManager.getNameZh("IRCITROEN_zh"));
		map.put("icon", "icon_ircitroen");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("IRCITROEN"));
		map.put("sname_zh", "YILANGXUETIELONG");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "IRKIA");
		map.put("name", carIconManager.getName("IRKIA"));
		map.put("name_zh", carIconManager.getNameZh("IRKIA_zh"));
		map.put("icon", "icon_irkia");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("IRKIA"));
		map.put("sname_zh", "YILANGQIYA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "IRPEUGEOT");
		map.put("name", carIconManager.getName("IRPEUGEOT"));
		map.put("name_zh", carIconManager.getNameZh("IRPEUGEOT_zh"));
		map.put("icon", "icon_irpeugeot");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("IRPEUGEOT"));
		map.put("sname_zh", "YILANGBIAOZHI");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "JPISUZU");
		map.put("name", carIconManager.getName("JPISUZU"));
		map.put("name_zh", carIconManager.getNameZh("JPISUZU_zh"));
		map.put("icon", "icon_isuzu");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("JPISUZU"));
		map.put("sname_zh", "WUSHILING");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "KIA");
		map.put("name", carIconManager.getName("KIA"));
		map.put("name_zh", carIconManager.getNameZh("KIA_zh"));
		map.put("icon", "icon_kia");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("KIA"));
		map.put("sname_zh", "QIYA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "KOREAHYUNDAI");
		map.put("name", carIconManager.getName("KOREAHYUNDAI"));
		map.put("name_zh", carIconManager.getNameZh("KOREAHYUNDAI_zh"));
		// Shares its icon name with an earlier entry, so two list entries carry the same icon but
		// differ in softPackageId and names.
		map.put("icon", "icon_hyundai");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("KOREAHYUNDAI"));
		map.put("sname_zh", "HANGUOXIANDAI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "KOREAKIA");
		// Unlike every other block, name is a fixed literal rather than getName output, so it does
		// not follow what CarIconManager returns. sname on this same entry still comes from
		// getName with the entry's id.
		map.put("name", "KIA (KOREA)");
		map.put("name_zh", carIconManager.getNameZh("KOREAKIA_zh"));
		// Same icon name as the entry two blocks earlier.
		map.put("icon", "icon_kia");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("KOREAKIA"));
		map.put("sname_zh", "HANGUOQIYA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "LEXUS");
		map.put("name", carIconManager.getName("LEXUS"));
		map.put("name_zh", carIconManager.getNameZh("LEXUS_zh"));
		map.put("icon", "icon_lexus");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("LEXUS"));
		map.put("sname_zh", "LEIKESASI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "MAHINDRA");
		map.put("name", carIconManager.getName("MAHINDRA"));
		map.put("name_zh", carIconManager.getNameZh("MAHINDRA_zh"));
		map.put("icon", "icon_mahindra");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MAHINDRA"));
		map.put("sname_zh", "MAHENGDA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		// The package id contains a space, while the getName and getNameZh keys below drop it.
		// Code that derives lookup keys from softPackageId would therefore not match this entry's
		// names.
		map.put("softPackageId", "MALAYSIA PERODUA");
		map.put("name", carIconManager.getName("MALAYSIAPERODUA"));
		map.put("name_zh", carIconManager.getNameZh("MALAYSIAPERODUA_zh"));
		map.put("icon", "icon_perodua");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MALAYSIAPERODUA"));
		map.put("sname_zh", "MALAYSIAPERODUA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		// Same split as the previous block: the package id has a space, and the lookup keys do
		// not.
		map.put("softPackageId", "MALAYSIA PROTON");
		map.put("name", carIconManager.getName("MALAYSIAPROTON"));
		map.put("name_zh", carIconManager.getNameZh("MALAYSIAPROTON_zh"));
		map.put("icon", "icon_proton");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MALAYSIAPROTON"));
		map.put("sname_zh", "MALAIXIYABAOTENG");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "MARUTI");
		map.put("name", carIconManager.getName("MARUTI"));
		map.put("name_zh", carIconManager.getNameZh("MARUTI_zh"));
		map.put("icon", "icon_maruti");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MARUTI"));
		map.put("sname_zh", "MARUTI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "MAZDA");
		map.put("name", carIconManager.getName("MAZDA"));
		map.put("name_zh", carIconManager.getNameZh("MAZDA_zh"));
		map.put("icon", "icon_mazda");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MAZDA"));
		map.put("sname_zh", "MAZIDACHEXI");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "MITSUBISHI");
		map.put("name", carIconManager.getName("MITSUBISHI"));
		map.put("name_zh", carIconManager.getNameZh("MITSUBISHI_zh"));
		map.put("icon", "icon_mitsubishi");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("MITSUBISHI"));
		map.put("sname_zh", "SANLINGCHEXI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "NISSAN");
		map.put("name", carIconManager.getName("NISSAN"));
		map.put("name_zh", carIconManager.getNameZh("NISSAN_zh"));
		map.put("icon", "icon_nissan");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("NISSAN"));
		map.put("sname_zh", "RICHANCHEXI");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "PERODUA");
		map.put("name", carIconManager.getName("PERODUA"));
		map.put("name_zh", carIconManager.getNameZh("PERODUA_zh"));
		map.put("icon", "icon_perodua");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("PERODUA"));
		map.put("sname_zh", "PERODUA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "PROTON");
		map.put("name", carIconManager.getName("PROTON"));
		map.put("name_zh", carIconManager.getNameZh("PROTON_zh"));
		map.put("icon", "icon_proton");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("PROTON"));
		map.put("sname_zh", "BAOTENG");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "SAMSUNG");
		map.put("name", carIconManager.getName("SAMSUNG"));
		map.put("name_zh", carIconManager.getNameZh("SAMSUNG_zh"));
		map.put("icon", "icon_samsung");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("SAMSUNG"));
		map.put("sname_zh", "SANXING");
		iconList.add(map);

		map = new HashMap<String, String>();
		map.put("softPackageId", "SSANGYONG");
		map.put("name", carIconManager.getName("SSANGYONG"));
		map.put("name_zh", carIconManager.getNameZh("SSANGYONG_zh"));
		// The icon name here does not follow the icon_<lowercased id> pattern most blocks use; it
		// matches this entry's sname_zh lowercased instead.
		map.put("icon", "icon_shuanglong");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("SSANGYONG"));
		map.put("sname_zh", "SHUANGLONG");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "SUBARU");
		map.put("name", carIconManager.getName("SUBARU"));
		map.put("name_zh", carIconManager.getNameZh("SUBARU_zh"));
		map.put("icon", "icon_subaru");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("SUBARU"));
		map.put("sname_zh", "SIBALU");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "SUZUKI");
		map.put("name", carIconManager.getName("SUZUKI"));
		map.put("name_zh", carIconManager.getNameZh("SUZUKI_zh"));
		// icon_suzuki is also used by the INDONESIASUZUKI entry, so this icon is shared.
		map.put("icon", "icon_suzuki");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("SUZUKI"));
		map.put("sname_zh", "LINGMU");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "TATA");
		map.put("name", carIconManager.getName("TATA"));
		map.put("name_zh", carIconManager.getNameZh("TATA_zh"));
		map.put("icon", "icon_tata");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("TATA"));
		map.put("sname_zh", "TATA");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "TLISUZU");
		map.put("name", carIconManager.getName("TLISUZU"));
		map.put("name_zh", carIconManager.getNameZh("TLISUZU_zh"));
		// Shares icon_isuzu with the JPISUZU entry.
		map.put("icon", "icon_isuzu");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("TLISUZU"));
		map.put("sname_zh", "TAIGUOWUSHILING");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "TOYOTA");
		map.put("name", carIconManager.getName("TOYOTA"));
		map.put("name_zh", carIconManager.getNameZh("TOYOTA_zh"));
		map.put("icon", "icon_toyota");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("TOYOTA"));
		map.put("sname_zh", "FENGTIANCHEXI");
		iconList.add(map);
		
		// From the third block through the previous one, the ids run in alphabetical order. This
		// block and the next come after that run, so the list as a whole is not sorted by
		// softPackageId.
		map = new HashMap<String, String>();
		map.put("softPackageId", "LUXGEN");
		map.put("name", carIconManager.getName("LUXGEN"));
		map.put("name_zh", carIconManager.getNameZh("LUXGEN_zh"));
		map.put("icon", "icon_luxgen");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("LUXGEN"));
		map.put("sname_zh", "LUXGEN");
		iconList.add(map);
		
		map = new HashMap<String, String>();
		map.put("softPackageId", "SAIPA");
		map.put("name", carIconManager.getName("SAIPA"));
		map.put("name_zh", carIconManager.getNameZh("SAIPA_zh"));
		// Reuses icon_demo from the first entry instead of an icon named after this id.
		map.put("icon", "icon_demo");
		map.put("areaId", "ASIA");
		map.put("sname", carIconManager.getName("SAIPA"));
		map.put("sname_zh", "SAIPA");
		iconList.add(map);
		
		// A new ArrayList with new maps is returned on each call, so changes a caller makes to it
		// do not carry into later calls.
		return iconList;
	}
}
