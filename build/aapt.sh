#!/bin/sh
# Links the app's resources with those of the unpacked AARs (build/libs/target/aar) through Debian's aapt:
# writes R.java for the app's R packages and for every library package with resources, and the binary
# resources (res.ap_) that Robolectric loads.  Usage: aapt.sh <app module dir> <repo root>
set -e
app=$1; root=$2
out=$app/target
libs=$root/build/libs/target/aar
res=""; pkgs="cn.evmerix.xiaotiangua:cn.evmerix.base:cn.evmerix.data:cn.com.umeng"
for d in "$libs"/*/; do
  [ -d "$d/res" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
  # androidx.core's attributes clash with support-compat's; its R still comes from the shared ids
  case "$d" in */androidx.core.core-*) continue ;; esac
  res="$res -S $d/res"
done
assets=""; [ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res \
  $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/res.ap_" \
  --extra-packages "$pkgs"
