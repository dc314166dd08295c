#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR's classes (androidx.test's for the tests
# only), then Debian's aapt makes R for the app and every AAR with resources, and the resource APK
# that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case $a in */androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]  # 11: nothing but META-INF
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
# the first commit's Manifest.java is the app's own
rm -f $t/generated-sources/r/com/fenrebex/shenghuoshangjia/Manifest.java
