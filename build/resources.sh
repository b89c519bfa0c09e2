#!/usr/bin/env bash
# Android build step that Maven can't do by itself (run by exec-maven-plugin in generate-sources):
#   1. unpacks the AARs that Maven copied to target/aar-files and puts their classes (classes.jar, libs/*.jar) into target/classes,
#     which is on the compile, test and run class paths;
#  2. links src/main/res with the AARs' res by Debian's aapt against framework-res.apk: R.java for
#     the app's packages and each library package, and target/app.ap_ for Robolectric.
# aapt v1 rejects some newer AAR res; the fixes below make them link (see ../shared notes in README).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r

stamp=$T/aars.stamp
if [ ! -f $stamp ] || [ -n "$(find $T/aar-files -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/aars && mkdir -p $T/aars
  for aar in $T/aar-files/*.aar; do
    unzip -qo "$aar" -d "$T/aars/$(basename "$aar" .aar)"
  done
  for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' -d $T/classes 2>/dev/null || [ $? -eq 11 ]
  done
  # Library res, patched for aapt v1
  rm -rf $T/aar-res && mkdir -p $T/aar-res
  for dir in $T/aars/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] || continue
    [ -n "$(find "$dir/res" -type f | head -1)" ] || continue
    cp -r "$dir/res" $T/aar-res/$name
    # resource folders for API 31+ use attributes and colours framework-res (API 29) lacks
    find $T/aar-res/$name -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
  done
  find $T/aar-res -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{\s*<attr name="android:lStar"\s*/>}{}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s=~s{<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>}{<attr name="$1"/>}g; $s }gse;
  '
  # ids that library layouts name with @id/ before any @+id/
  grep -rhoE '@\+id/[A-Za-z0-9_]+' $T/aar-res | sort -u | sed -E 's|@\+id/(.*)|  <item type="id" name="\1"/>|' \
    | { echo '<resources>'; cat; echo '</resources>'; } > $T/ids_extra.xml
  mkdir -p $T/aar-res/zz_ids/values && mv $T/ids_extra.xml $T/aar-res/zz_ids/values/ids_extra.xml
  touch $stamp
fi

# library packages from their manifests, and the R packages the app's code names
pkgs=$(for m in $T/aars/*/AndroidManifest.xml; do [ -d "$(dirname "$m")/res" ] || continue; sed -nE 's/.*package="([^"]+)".*/\1/p' "$m" | head -1; done | sort -u)
pkgs="$pkgs $(cat build/r-packages.txt)"
extra=$(echo $pkgs | tr ' ' ':')
sargs=(-S src/main/res)
for d in $T/aar-res/*/; do sargs+=(-S "$d"); done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${sargs[@]}" -I "$FRAMEWORK" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/app.ap_
# the resource holder classes the legacy screens name (build/holders.txt)
perl build/holders.pl $T/generated-sources/r
# androidx.core 1.10.1's classes read this constant, whose attribute is dropped above
perl -pi -e 's{(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar=$2;}' \
  $T/generated-sources/r/androidx/core/R.java
# Robolectric's test config: the app's resource apk and manifest
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.jalledor.android
PROPS
