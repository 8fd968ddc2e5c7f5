# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# classpath, and has aapt make R and the resource APK that Robolectric loads.
set -e
cd target
rm -rf aars r
mkdir -p aars classes test-classes/com/android/tools r
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  case $dir in *monitor*|*espresso*) out=test-classes ;; *) out=classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
sed -i 's/<id name=/<item type="id" name=/' aars/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages "${packages#:}" -J r -F resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(realpath ../src/main/AndroidManifest.xml)" \
  "$PWD/resources.apk" > test-classes/com/android/tools/test_config.properties
