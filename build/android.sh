#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked aars' classes on the class path
# (target/classes, and target/test-classes for the test-only aars), makes the R classes and the
# resource apk with Debian's aapt, and writes the configuration Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aars/$name/
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$name.aar")
  case $name in androidx.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && (cd $out && jar xf "$OLDPWD/$jar")
  done
  rm -rf $out/META-INF
  if [ -d "$dir"res ]; then
    res+=(-S "$dir"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.galbevia.zikzak
PROPS
