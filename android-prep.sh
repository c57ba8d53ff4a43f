#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the
# AARs to target/aar/{main,test}.  Usage: android-prep.sh PATH/TO/android-all.jar
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes
#  2. makes library res digestible for Debian's aapt 10 (API 29 framework): <id> tags -> <item type="id">,
#     framework attributes newer than API 29 (e.g. android:lStar) dropped
#  3. aapt: app + library res -> target/app.ap_ and R.java for the app and every library package
#     (same ids everywhere), compiled into target/classes
#  4. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
ANDROID_ALL=$1
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.zoho.invoicegenerator
T=$PWD/target X=$PWD/target/android
rm -rf "$X"; mkdir -p "$X/gen" "$T/classes" "$T/test-classes/com/android/tools"

# 1. AAR contents
res=(); pkgs=()
for scope in main test; do
  [ $scope = main ] && out=$T/classes || out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    d=$X/aar/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done

# 2. framework attrs that the API-35 android.jar has and API-29 framework-res.apk lacks
aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$X/attrs29"
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
  | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort > "$X/attrs35"
join -v1 "$X/attrs35" "$X/attrs29" > "$X/newattrs"
cp -r src/main/res "$X/app-res"
find "$X/app-res" "$X/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 awk -v NEW="$X/newattrs" -v LOG="$X/dropped" '
  BEGIN { while ((getline l < NEW) > 0) { split(l, f, " "); id[f[1]] = f[2] } }
  FNR == 1 { if (out) close(out); out = FILENAME ".tmp" }
  { line = $0
    sub(/<attr format="[^"]*" name="android:/, "<attr name=\"android:", line)   # no format on a framework attr
    while (match(line, /<id name="[^"]*"[ ]*\/>/))           # aapt 10 knows only <item type="id">
      line = substr(line, 1, RSTART - 1) "<item type=\"id\" " substr(line, RSTART + 4)
    if (match(line, /<declare-styleable name="[^"]*"/)) styl = substr(line, RSTART + 25, RLENGTH - 26)
    if (match(line, /<(attr|item) name="android:[A-Za-z0-9_]*"/)) {
      a = substr(line, RSTART + 20, RLENGTH - 21)
      if (a in id) { if (line ~ /<attr/) print styl, a, id[a] >> LOG; next } }
    rest = line; line = ""                                     # drop android:NEW="..." XML attributes
    while (match(rest, /android:[A-Za-z0-9_]+="[^"]*"/)) {
      a = substr(rest, RSTART + 8); sub(/=.*/, "", a)
      line = line substr(rest, 1, (a in id) ? RSTART - 1 : RSTART + RLENGTH - 1); rest = substr(rest, RSTART + RLENGTH) }
    print line rest > out }'
find "$X/app-res" "$X/aar" -path '*/res/*' -name '*.xml.tmp' | while read -r f; do mv "$f" "${f%.tmp}"; done

# 3. resources apk + R classes (app res first: it wins over library res)
sed 's#</application>#  <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n  </application>#' \
  src/main/AndroidManifest.xml > "$X/AndroidManifest.xml"   # what ui-test-manifest would merge in
aapt package -f -m --auto-add-overlay -M "$X/AndroidManifest.xml" -S "$X/app-res" "${res[@]}" -I "$FW" \
  -J "$X/gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/app.ap_"
touch "$X/dropped"
while read -r styl a id; do   # re-add a dropped newer attr at the end of its styleable array
  for r in $(grep -l "int\[\] $styl = {" -r "$X/gen"); do
    n=$(sed -n "/int\[\] $styl = {/,/};/p" "$r" | tr -d ' \n' | sed 's/.*{//; s/}.*//' | tr ',' '\n' | grep -c .)
    sed -i "/int\[\] $styl = {/,/};/ s/};/, $id }; public static final int ${styl}_android_$a = $n;/" "$r"
  done
done < <(sort -u "$X/dropped")
find "$X/gen" -name R.java > "$X/rfiles"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$X/rfiles"

# 4. Robolectric 4.18.1 reads just these three keys (DefaultManifestFactory)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$X/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#pkgs[@]} R packages, $(wc -l < "$X/dropped") styleable attrs re-added, $(du -h "$T/app.ap_" | cut -f1) apk"
