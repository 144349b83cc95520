#!/usr/bin/env bash
# Unpacks the AARs and makes R and the resource apk with Debian's aapt (run by Maven in generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
t=$(realpath -m "${1:-target}")
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
	sudo=; [ "$(id -u)" = 0 ] || sudo=sudo
	$sudo apt-get update -q && $sudo apt-get install -y -q "${need[@]}"
fi
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-x
res=(-S src/main/res)
pkgs=()
unpack() { # aar, classes folder
	local n d; n=$(basename "$1" .aar); d=$t/aar-x/$n
	if [ ! -d "$d" ]; then
		mkdir -p "$d" && unzip -q -o "$1" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
		for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
	fi
	if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
	if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"); fi
}
for a in $t/aar/*.aar; do unpack "$a" $t/classes; done
for a in $t/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
	--extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
cfg=$t/test-classes/com/android/tools
mkdir -p $cfg
top=$(pwd)
cat > $cfg/test_config.properties <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=net.dralalia.sand.chemistry
P
