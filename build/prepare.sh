#!/usr/bin/env bash
# Build step run by Maven in "initialize": puts the AARs' classes on the class path,
# links the app's res/ with theirs through Debian's aapt (R classes + resources.ap_ for
# Robolectric), and lays out the sources both compilers read, less excluded-sources.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# the app's own packages that read an R of their own (aapt writes one into each)
APP_PACKAGES="com.evratix.common com.us.evtavo com.renvenix.x431.diag com.evtavo.minozo com.evratix.baseproject
 com.zenmeno.core com.fenrerix.video com.bramerel.picker com.renvenix.bluetooth com.renvenix.baselib
 com.cydatra.richtexteditorlib com.cydatra.rxdownload3 com.cydatra.videotrimmerlibrary com.renvenix.socket
 com.renvenix.diagnosemodule com.evratix.screenbage wcy.com.overscrolllib com.birbit.android.jobqueue
 skin.support com.lxj.xpopup com.drake.brv com.github.iielse.imageviewer byc.imagewatcher.view.imagewatcher"

stamp=$( { ls $T/aar/main-aars $T/aar/test-aars; find src/main/res src/main/AndroidManifest.xml src/main/assets build/prepare.sh -type f 2>/dev/null | sort | xargs cat | md5sum || true; } | md5sum | cut -d' ' -f1)
if [ "$(cat $T/aar/stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/aar/main $T/aar/test $T/classes $T/test-classes $T/generated-sources/r
  mkdir -p $T/classes $T/test-classes $T/generated-sources/r
  extract() { # $1 aar dir, $2 unpack dir, $3 class dir
    for a in "$1"/*.aar; do
      [ -e "$a" ] || continue
      d="$2/$(basename "$a" .aar)"
      mkdir -p "$d"; unzip -qo "$a" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$3"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$3"; done
    done; true
  }
  extract $T/aar/main-aars $T/aar/main $T/classes
  mkdir -p $T/aar/test-only
  for a in $T/aar/test-aars/*.aar; do [ -e $T/aar/main-aars/$(basename $a) ] || cp $a $T/aar/test-only/; done
  extract $T/aar/test-only $T/aar/test $T/test-classes
  # aapt v1 can't read a few newer forms in the AARs' res: rewrite them
  for d in $T/aar/main/*/res; do
    find $d -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"( */)?>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]+") format="[^"]+"#\1#g' {} +
    find $d -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
  res=(-S src/main/res)
  pk=""
  for d in $T/aar/main/*; do
    # the support library serves classes only: its res repeats androidx.core's in older formats
    [ -d $d/res ] && [[ $d != *com.android.support.* ]] && res+=(-S $d/res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml 2>/dev/null | head -1)
    [ -n "$p" ] && pk="$pk:$p"
  done
  for p in $APP_PACKAGES; do pk="$pk:$p"; done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    "${res[@]}" "${assets[@]}" -J $T/generated-sources/r --extra-packages "${pk#:}" -F $T/resources.ap_
  echo "$stamp" > $T/aar/stamp
fi
# sources for javac and kotlinc: src/main/java and stubs/, less what excluded-sources.txt lists
rm -rf $T/src-main; mkdir -p $T/src-main
cp -al src/main/java/. $T/src-main/
[ -d stubs/java ] && cp -al stubs/java/. $T/src-main/
[ -f excluded-sources.txt ] && cut -f1 excluded-sources.txt | grep -v '^#' | sed "s#^src/main/java/##; s#^stubs/java/##" | (cd $T/src-main && xargs -r rm -f)
cp -alf $T/generated-sources/r/. $T/src-main/
true
