/*
 * Builds the catalog of European vehicle entries, each a string map holding a package id, two
 * display names, an icon key, a region and two short names. The display names come from the given
 * lookup: getLocalizedName is keyed by the package id and getChineseName by the id plus "_zh".
 * SPRINTER is the one entry whose localized key differs from its id. Icon keys, the region and the
 * Chinese short names are fixed literals written here. Each call creates a new list of thirty
 * fresh maps in a fixed order, so a caller may change its copy without affecting later calls.
 */
package app.carlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields and only a static builder, so it is used without an instance and keeps no state
 * between calls.
 */
public class CarBrandCatalog {
    /**
     * 添加欧洲车系图标。
     */
    public static List<HashMap<String, String>> buildBrandList(Context context, LocalizedTextLookup lookup) {
        // An ArrayList keeps entries in the order they are added below. It is created on every
        // call and handed back directly, with no caching, so two calls never share a list or any
        // of its maps.
        List<HashMap<String, String>> brands = new ArrayList<HashMap<String, String>>();
        new HashMap();

        // Every entry below sets the same seven keys: softPackageId, name, name_zh, icon, areaId,
        // sname and sname_zh. A consumer can therefore read any of these keys from any entry and
        // get the value put here. A new entry must set all seven to keep that true.
        HashMap<String, String> demoBrand = new HashMap<String, String>();
        // softPackageId is a fixed literal and is distinct across all thirty entries. Apart from
        // SPRINTER, it is also the base of the lookup keys on the next two lines.
        demoBrand.put("softPackageId", "DEMO");
        // If lookup is null, this first call throws a NullPointerException. The list is local, so
        // nothing partly built is returned in that case.
        demoBrand.put("name", lookup.getLocalizedName("DEMO"));
        // The Chinese name uses its own key, formed by appending _zh to the id; for example, DEMO
        // becomes DEMO_zh. The lookup receives that full key, not the bare id.
        demoBrand.put("name_zh", lookup.getChineseName("DEMO_zh"));
        demoBrand.put("icon", "icon_demo");
        // areaId is the literal EUROPE in every entry of this list, so no entry here carries any
        // other region.
        demoBrand.put("areaId", "EUROPE");
        // DEMO and EOBD2 are the only entries whose sname is a fixed literal (A09 and A10) rather
        // than the localized name. Their sname_zh values are the digit strings 09 and 10.
        demoBrand.put("sname", "A09");
        demoBrand.put("sname_zh", "09");
        // Each map is added right after its seven puts, so an entry's list position follows the
        // order of these blocks in the source.
        brands.add(demoBrand);

        HashMap<String, String> eobd2Brand = new HashMap<String, String>();
        eobd2Brand.put("softPackageId", "EOBD2");
        eobd2Brand.put("name", lookup.getLocalizedName("EOBD2"));
        eobd2Brand.put("name_zh", lookup.getChineseName("EOBD2_zh"));
        eobd2Brand.put("icon", "icon_eobd2");
        eobd2Brand.put("areaId", "EUROPE");
        eobd2Brand.put("sname", "A10");
        eobd2Brand.put("sname_zh", "10");
        brands.add(eobd2Brand);

        HashMap<String, String> audiBrand = new HashMap<String, String>();
        audiBrand.put("softPackageId", "AUDI");
        audiBrand.put("name", lookup.getLocalizedName("AUDI"));
        audiBrand.put("name_zh", lookup.getChineseName("AUDI_zh"));
        audiBrand.put("icon", "icon_audi");
        audiBrand.put("areaId", "EUROPE");
        // From AUDI onward, sname is filled by a second getLocalizedName call with the same key
        // used for name. Both keys therefore hold whatever the lookup returns on each of those two
        // calls.
        audiBrand.put("sname", lookup.getLocalizedName("AUDI"));
        // sname_zh is a fixed uppercase literal for each entry. It is not looked up, so it does
        // not follow the language the lookup resolves.
        audiBrand.put("sname_zh", "AODI");
        brands.add(audiBrand);

        HashMap<String, String> benzBrand = new HashMap<String, String>();
        benzBrand.put("softPackageId", "BENZ");
        benzBrand.put("name", lookup.getLocalizedName("BENZ"));
        benzBrand.put("name_zh", lookup.getChineseName("BENZ_zh"));
        benzBrand.put("icon", "icon_benz");
        benzBrand.put("areaId", "EUROPE");
        benzBrand.put("sname", lookup.getLocalizedName("BENZ"));
        benzBrand.put("sname_zh", "BENCHICHEXI");
        brands.add(benzBrand);

        HashMap<String, String> bmwBrand = new HashMap<String, String>();
        bmwBrand.put("softPackageId", "BMW");
        bmwBrand.put("name", lookup.getLocalizedName("BMW"));
        bmwBrand.put("name_zh", lookup.getChineseName("BMW_zh"));
        bmwBrand.put("icon", "icon_bmw");
        bmwBrand.put("areaId", "EUROPE");
        bmwBrand.put("sname", lookup.getLocalizedName("BMW"));
        bmwBrand.put("sname_zh", "BAOMACHEXI");
        brands.add(bmwBrand);

        HashMap<String, String> citroenBrand = new HashMap<String, String>();
        citroenBrand.put("softPackageId", "CITROEN");
        citroenBrand.put("name", lookup.getLocalizedName("CITROEN"));
        citroenBrand.put("name_zh", lookup.getChineseName("CITROEN_zh"));
        citroenBrand.put("icon", "icon_citroen");
        citroenBrand.put("areaId", "EUROPE");
        citroenBrand.put("sname", lookup.getLocalizedName("CITROEN"));
        citroenBrand.put("sname_zh", "XUETIELONG");
        brands.add(citroenBrand);

        HashMap<String, String> daciaBrand = new HashMap<String, String>();
        daciaBrand.put("softPackageId", "DACIA");
        daciaBrand.put("name", lookup.getLocalizedName("DACIA"));
        daciaBrand.put("name_zh", lookup.getChineseName("DACIA_zh"));
        daciaBrand.put("icon", "icon_dacia");
        daciaBrand.put("areaId", "EUROPE");
        daciaBrand.put("sname", lookup.getLocalizedName("DACIA"));
        daciaBrand.put("sname_zh", "DAXIYA");
        brands.add(daciaBrand);

        // This entry's icon key, icon_ford, is not formed from its package id EUROFORD. For that
        // reason icon keys cannot in general be derived from softPackageId.
        HashMap<String, String> euroford = new HashMap<String, String>();
        euroford.put("softPackageId", "EUROFORD");
        euroford.put("name", lookup.getLocalizedName("EUROFORD"));
        euroford.put("name_zh", lookup.getChineseName("EUROFORD_zh"));
        euroford.put("icon", "icon_ford");
        euroford.put("areaId", "EUROPE");
        euroford.put("sname", lookup.getLocalizedName("EUROFORD"));
        euroford.put("sname_zh", "OUZHOUFUTE");
        brands.add(euroford);

        HashMap<String, String> fiatBrand = new HashMap<String, String>();
        fiatBrand.put("softPackageId", "FIAT");
        fiatBrand.put("name", lookup.getLocalizedName("FIAT"));
        fiatBrand.put("name_zh", lookup.getChineseName("FIAT_zh"));
        fiatBrand.put("icon", "icon_fiat");
        fiatBrand.put("areaId", "EUROPE");
        fiatBrand.put("sname", lookup.getLocalizedName("FIAT"));
        fiatBrand.put("sname_zh", "FEIYATECHEXI");
        brands.add(fiatBrand);

        HashMap<String, String> gazBrand = new HashMap<String, String>();
        gazBrand.put("softPackageId", "GAZ");
        gazBrand.put("name", lookup.getLocalizedName("GAZ"));
        gazBrand.put("name_zh", lookup.getChineseName("GAZ_zh"));
        gazBrand.put("icon", "icon_gaz");
        gazBrand.put("areaId", "EUROPE");
        gazBrand.put("sname", lookup.getLocalizedName("GAZ"));
        gazBrand.put("sname_zh", "GEZIGAZ");
        brands.add(gazBrand);

        // GMSA uses icon_opel, the same icon key as the OPEL entry. Two entries thus share one
        // icon while keeping distinct package ids and names.
        HashMap<String, String> gmsa = new HashMap<String, String>();
        gmsa.put("softPackageId", "GMSA");
        gmsa.put("name", lookup.getLocalizedName("GMSA"));
        gmsa.put("name_zh", lookup.getChineseName("GMSA_zh"));
        gmsa.put("icon", "icon_opel");
        gmsa.put("areaId", "EUROPE");
        gmsa.put("sname", lookup.getLocalizedName("GMSA"));
        gmsa.put("sname_zh", "NANFEIOUBAO");
        brands.add(gmsa);

        HashMap<String, String> jaguarBrand = new HashMap<String, String>();
        jaguarBrand.put("softPackageId", "JAGUAR");
        jaguarBrand.put("name", lookup.getLocalizedName("JAGUAR"));
        jaguarBrand.put("name_zh", lookup.getChineseName("JAGUAR_zh"));
        jaguarBrand.put("icon", "icon_jaguar");
        jaguarBrand.put("areaId", "EUROPE");
        jaguarBrand.put("sname", lookup.getLocalizedName("JAGUAR"));
        jaguarBrand.put("sname_zh", "JIEBAO");
        brands.add(jaguarBrand);

        HashMap<String, String> lancia = new HashMap<String, String>();
        lancia.put("softPackageId", "LANCIA");
        lancia.put("name", lookup.getLocalizedName("LANCIA"));
        lancia.put("name_zh", lookup.getChineseName("LANCIA_zh"));
        lancia.put("icon", "icon_lancia");
        lancia.put("areaId", "EUROPE");
        lancia.put("sname", lookup.getLocalizedName("LANCIA"));
        lancia.put("sname_zh", "LANQIYA");
        brands.add(lancia);

        HashMap<String, String> landrover = new HashMap<String, String>();
        landrover.put("softPackageId", "LANDROVER");
        landrover.put("name", lookup.getLocalizedName("LANDROVER"));
        landrover.put("name_zh", lookup.getChineseName("LANDROVER_zh"));
        landrover.put("icon", "icon_landrover");
        landrover.put("areaId", "EUROPE");
        landrover.put("sname", lookup.getLocalizedName("LANDROVER"));
        landrover.put("sname_zh", "LUHU");
        brands.add(landrover);

        HashMap<String, String> miniBrand = new HashMap<String, String>();
        miniBrand.put("softPackageId", "MINI");
        miniBrand.put("name", lookup.getLocalizedName("MINI"));
        miniBrand.put("name_zh", lookup.getChineseName("MINI_zh"));
        miniBrand.put("icon", "icon_mini");
        miniBrand.put("areaId", "EUROPE");
        miniBrand.put("sname", lookup.getLocalizedName("MINI"));
        miniBrand.put("sname_zh", "MINI");
        brands.add(miniBrand);

        // The OPEL entry's icon key matches GMSA's. Editing this literal changes only this map,
        // not the GMSA entry.
        HashMap<String, String> opelBrand = new HashMap<String, String>();
        opelBrand.put("softPackageId", "OPEL");
        opelBrand.put("name", lookup.getLocalizedName("OPEL"));
        opelBrand.put("name_zh", lookup.getChineseName("OPEL_zh"));
        opelBrand.put("icon", "icon_opel");
        opelBrand.put("areaId", "EUROPE");
        opelBrand.put("sname", lookup.getLocalizedName("OPEL"));
        opelBrand.put("sname_zh", "OUBAOCHEXI");
        brands.add(opelBrand);

        HashMap<String, String> peugeotBrand = new HashMap<String, String>();
        peugeotBrand.put("softPackageId", "PEUGEOT");
        peugeotBrand.put("name", lookup.getLocalizedName("PEUGEOT"));
        peugeotBrand.put("name_zh", lookup.getChineseName("PEUGEOT_zh"));
        peugeotBrand.put("icon", "icon_peugeot");
        peugeotBrand.put("areaId", "EUROPE");
        peugeotBrand.put("sname", lookup.getLocalizedName("PEUGEOT"));
        peugeotBrand.put("sname_zh", "BIAOZHI");
        brands.add(peugeotBrand);

        HashMap<String, String> porscheBrand = new HashMap<String, String>();
        porscheBrand.put("softPackageId", "PORSCHE");
        porscheBrand.put("name", lookup.getLocalizedName("PORSCHE"));
        porscheBrand.put("name_zh", lookup.getChineseName("PORSCHE_zh"));
        porscheBrand.put("icon", "icon_porsche");
        porscheBrand.put("areaId", "EUROPE");
        porscheBrand.put("sname", lookup.getLocalizedName("PORSCHE"));
        porscheBrand.put("sname_zh", "BAOSHIJIE");
        brands.add(porscheBrand);

        HashMap<String, String> renaultBrand = new HashMap<String, String>();
        renaultBrand.put("softPackageId", "RENAULT");
        renaultBrand.put("name", lookup.getLocalizedName("RENAULT"));
        renaultBrand.put("name_zh", lookup.getChineseName("RENAULT_zh"));
        renaultBrand.put("icon", "icon_renault");
        renaultBrand.put("areaId", "EUROPE");
        renaultBrand.put("sname", lookup.getLocalizedName("RENAULT"));
        renaultBrand.put("sname_zh", "LEINUO");
        brands.add(renaultBrand);

        HashMap<String, String> romeo = new HashMap<String, String>();
        romeo.put("softPackageId", "ROMEO");
        romeo.put("name", lookup.getLocalizedName("ROMEO"));
        romeo.put("name_zh", lookup.getChineseName("ROMEO_zh"));
        romeo.put("icon", "icon_romeo");
        romeo.put("areaId", "EUROPE");
        romeo.put("sname", lookup.getLocalizedName("ROMEO"));
        romeo.put("sname_zh", "LUOMIOU");
        brands.add(romeo);

        HashMap<String, String> rover = new HashMap<String, String>();
        rover.put("softPackageId", "ROVER");
        rover.put("name", lookup.getLocalizedName("ROVER"));
        rover.put("name_zh", lookup.getChineseName("ROVER_zh"));
        rover.put("icon", "icon_rover");
        rover.put("areaId", "EUROPE");
        rover.put("sname", lookup.getLocalizedName("ROVER"));
        rover.put("sname_zh", "LUOFU");
        brands.add(rover);

        HashMap<String, String> saab = new HashMap<String, String>();
        saab.put("softPackageId", "SAAB");
        saab.put("name", lookup.getLocalizedName("SAAB"));
        saab.put("name_zh", lookup.getChineseName("SAAB_zh"));
        saab.put("icon", "icon_saab");
        saab.put("areaId", "EUROPE");
        saab.put("sname", lookup.getLocalizedName("SAAB"));
        saab.put("sname_zh", "SABO");
        brands.add(saab);

        HashMap<String, String> seat = new HashMap<String, String>();
        seat.put("softPackageId", "SEAT");
        seat.put("name", lookup.getLocalizedName("SEAT"));
        seat.put("name_zh", lookup.getChineseName("SEAT_zh"));
        seat.put("icon", "icon_seat");
        seat.put("areaId", "EUROPE");
        seat.put("sname", lookup.getLocalizedName("SEAT"));
        seat.put("sname_zh", "XITE");
        brands.add(seat);

        // SPRINTER is the one entry whose name and sname lookups use a key other than its id: both
        // pass SPRINTER_RED. Its name_zh lookup still uses SPRINTER_zh.
        HashMap<String, String> sprinter = new HashMap<String, String>();
        sprinter.put("softPackageId", "SPRINTER");
        sprinter.put("name", lookup.getLocalizedName("SPRINTER_RED"));
        sprinter.put("name_zh", lookup.getChineseName("SPRINTER_zh"));
        // This entry reuses icon_benz, the icon key of the BENZ entry, instead of a key built from
        // SPRINTER.
        sprinter.put("icon", "icon_benz");
        sprinter.put("areaId", "EUROPE");
        sprinter.put("sname", lookup.getLocalizedName("SPRINTER_RED"));
        sprinter.put("sname_zh", "BENCHISHANGWUCHE");
        brands.add(sprinter);

        // SKODA is added after SPRINTER, so the list is not strictly alphabetical by package id. A
        // caller that needs sorted entries has to sort the returned list itself.
        HashMap<String, String> skoda = new HashMap<String, String>();
        skoda.put("softPackageId", "SKODA");
        skoda.put("name", lookup.getLocalizedName("SKODA"));
        skoda.put("name_zh", lookup.getChineseName("SKODA_zh"));
        skoda.put("icon", "icon_skoda");
        skoda.put("areaId", "EUROPE");
        skoda.put("sname", lookup.getLocalizedName("SKODA"));
        skoda.put("sname_zh", "SIKEDA");
        brands.add(skoda);

        HashMap<String, String> smart = new HashMap<String, String>();
        smart.put("softPackageId", "SMART");
        smart.put("name", lookup.getLocalizedName("SMART"));
        smart.put("name_zh", lookup.getChineseName("SMART_zh"));
        smart.put("icon", "icon_smart");
        smart.put("areaId", "EUROPE");
        smart.put("sname", lookup.getLocalizedName("SMART"));
        smart.put("sname_zh", "JINGLINGSMART");
        brands.add(smart);

        HashMap<String, String> vauxhall = new HashMap<String, String>();
        vauxhall.put("softPackageId", "VAUXHALL");
        vauxhall.put("name", lookup.getLocalizedName("VAUXHALL"));
        vauxhall.put("name_zh", lookup.getChineseName("VAUXHALL_zh"));
        vauxhall.put("icon", "icon_vauxhall");
        vauxhall.put("areaId", "EUROPE");
        vauxhall.put("sname", lookup.getLocalizedName("VAUXHALL"));
        vauxhall.put("sname_zh", "WOKESIHAOER");
        brands.add(vauxhall);

        HashMap<String, String> vaz = new HashMap<String, String>();
        vaz.put("softPackageId", "VAZ");
        vaz.put("name", lookup.getLocalizedName("VAZ"));
        vaz.put("name_zh", lookup.getChineseName("VAZ_zh"));
        vaz.put("icon", "icon_vaz");
        vaz.put("areaId", "EUROPE");
        vaz.put("sname", lookup.getLocalizedName("VAZ"));
        vaz.put("sname_zh", "VAZ");
        brands.add(vaz);

        HashMap<String, String> volvoBrand = new HashMap<String, String>();
        volvoBrand.put("softPackageId", "VOLVO");
        volvoBrand.put("name", lookup.getLocalizedName("VOLVO"));
        volvoBrand.put("name_zh", lookup.getChineseName("VOLVO_zh"));
        volvoBrand.put("icon", "icon_volvo");
        volvoBrand.put("areaId", "EUROPE");
        volvoBrand.put("sname", lookup.getLocalizedName("VOLVO"));
        volvoBrand.put("sname_zh", "WOERWOCHEXI");
        brands.add(volvoBrand);

        HashMap<String, String> vwBrand = new HashMap<String, String>();
        vwBrand.put("softPackageId", "VW");
        vwBrand.put("name", lookup.getLocalizedName("VW"));
        vwBrand.put("name_zh", lookup.getChineseName("VW_zh"));
        vwBrand.put("icon", "icon_vw");
        vwBrand.put("areaId", "EUROPE");
        vwBrand.put("sname", lookup.getLocalizedName("VW"));
        vwBrand.put("sname_zh", "DAZHONG");
        brands.add(vwBrand);

        // Returns all thirty entries, with DEMO and EOBD2 first and the rest in the order of the
        // blocks above. The caller holds the only reference to this list and its maps.
        return brands;
    }
}
