#!/usr/bin/env bash
# Build step run by Maven (maven-antrun-plugin, generate-sources): Maven puts no AAR on a class path,
# so the AARs that maven-dependency-plugin copied to target/aar are unpacked here: main ones into
# target/classes, test-only ones into target/test-classes. aapt then makes R and the resource apk,
# and Robolectric is pointed at that apk through test_config.properties.
set -e
aars=target/aar
gen=target/generated-sources/r
mkdir -p target/classes target/test-classes/com/android/tools "$gen"
res=()
for aar in $(cd "$aars/test" && find . -name '*.aar'); do
  out=target/test-classes
  [ -f "$aars/main/$aar" ] && out=target/classes
  dir="$aars/unpacked/${aar%.aar}"
  mkdir -p "$dir"
  unzip -qo "$aars/test/$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ "$out" = target/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -J "$gen" -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=jwk.systemtreningowyjwklubliniec
PROPS
